// Stand-in for androidx.preference's Preference: r is its context (shrunk member name).
package androidx.preference;

import android.content.Context;

public class Preference {
    public Context r;
}
