// Stand-in for androidx.startup's Initializer (an AAR): a component that AppInitializer builds.
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer<T> {

    T create(Context context);

    /** The Initializer classes that must be built before this one. */
    List<Class<? extends Initializer<?>>> dependencies();
}
