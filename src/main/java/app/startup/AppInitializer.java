/*
 * Runs startup components once per AppInitializer, which getInstance keeps as a lazily built
 * singleton. discoverComponents collects the classes named by metadata keys whose value equals the
 * androidx_startup string and which implement Initializer, then initializes each one.
 * initializeComponent builds the Initializer reflectively, initializes its dependencies
 * depth-first, calls create with the application context and caches the result, so a component
 * shared by several others is created once. A set of components still being built, shared across
 * the run, detects dependency cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.bbsjtn.znhvzp.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import errors.StartupException;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * volatile lets the unlocked first null check in getInstance see a fully built object. The
     * second check inside the lock stops two threads from both creating one.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashSet discoveredClasses;
    public final HashMap initializedComponents;

    public AppInitializer(Context context) {
        // Keeps the application context so that no shorter-lived context passed in is held.
        this.appContext = context.getApplicationContext();
        this.discoveredClasses = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle metadata) {
        String value = this.appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                HashSet<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    // Keys whose value is missing or not that string fail the test, because the
                    // resource string is the receiver of equals.
                    if (value.equals(metadata.getString(key, null))) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            this.discoveredClasses.add(clazz);
                        }
                    }
                }
                Iterator<?> iter = this.discoveredClasses.iterator();
                while (iter.hasNext()) {
                    Class<?> component = (Class<?>) iter.next();
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initializeComponent(Class<?> component, HashSet<Class<?>> initializing) {
        boolean tracingEnabled = Trace.isEnabled();
        try {
            if (tracingEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // A component already in the set has been reached again through its own dependency
            // chain, for example when A needs B and B needs A.
            if (initializing.contains(component)) {
                String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                throw new IllegalStateException(message);
            }
            Object result = null;
            if (!initializedComponents.containsKey(component)) {
                initializing.add(component);
                try {
                    // This needs a no-argument constructor reachable by reflection. Any failure
                    // here or below, including a cycle found deeper, is wrapped in
                    // StartupException.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iter = dependencies.iterator();
                        while (iter.hasNext()) {
                            Class dependency = (Class)iter.next();
                            if (!initializedComponents.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(appContext);
                    // The component leaves the set before its result is cached, so a later request
                    // gets the cached result instead of a false cycle error.
                    initializing.remove(component);
                    initializedComponents.put(component, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            } else {
                result = initializedComponents.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
