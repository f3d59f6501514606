/*
 * Drives AppInitializer's discovery with a hand-made metadata bundle. Two initializers append
 * their names to a shared list, and First depends on Second. The test checks that only keys whose
 * value is androidx.startup are run, that Second runs before First, and that asking for First
 * again returns its cached result without creating it a second time.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppInitializerTest {
    /**
     * Static, so that both initializers record into one list and its order shows the sequence in
     * which they ran.
     */
    static final List<String> built = new ArrayList<>();

    public static class First implements Initializer<String> {
        @Override
        public String create(Context context) {
            built.add("first");
            return "first";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            // This dependency is why Second must be created before First.
            return Collections.singletonList(Second.class);
        }
    }

    public static class Second implements Initializer<String> {
        @Override
        public String create(Context context) {
            built.add("second");
            return "second";
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.emptyList();
        }
    }

    /** Only keys marked androidx.startup are run, dependencies first, each once. */
    @Test
    public void discoveredInitializersRunDependenciesFirstOnce() {
        Bundle metadata = new Bundle();
        metadata.putString(First.class.getName(), "androidx.startup");
        metadata.putString(Second.class.getName(), "androidx.startup");
        // A key with any other value is ignored.
        metadata.putString("not.a.Component", "something else");
        AppInitializer initializer = AppInitializer.getInstance(RuntimeEnvironment.getApplication());
        initializer.discoverComponents(metadata);
        // Second appears before First, and each appears once, although First is reached both
        // directly and as a dependency.
        assertEquals(List.of("second", "first"), built);
        // Asking for First again returns the same object, and the list stays at two entries, so
        // create was not called a third time.
        assertSame("first", initializer.initializeComponent(First.class, new HashSet<>()));
        assertEquals(2, built.size());
    }
}
