/*
 * Looks up an integer version for a named module, given an Android Context.
 */
package app.version;

import android.content.Context;

public interface ModuleVersionSource {
    int queryModuleVersion(Context context, String name);

    int queryModuleVersionOption(Context context, String name, boolean checkForOlder);
}
