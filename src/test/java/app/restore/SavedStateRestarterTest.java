/*
 * Checks SavedStateRestarter against a LifecycleRegistry owned by a minimal e_2. A new registry
 * starts in the INITIALIZED state, and attach is called there. Lifecycle events are then driven by
 * hand, and the test watches the restarter's started flag follow them. A second attach is expected
 * to throw.
 */
package app.restore;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.o0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import s1.e_2;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SavedStateRestarterTest {

    /**
     * Owner hands out its own registry, so the test can send it events directly.
     */
    static final class Owner implements e_2 {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public LifecycleRegistry getLifecycle() {
            return registry;
        }
    }

    /** Attached while the owner is initializing, it follows start and stop; attaching again fails. */
    @Test
    public void attachedRestarterFollowsStartAndStop() {
        Owner owner = new Owner();
        SavedStateRestarter restarter = new SavedStateRestarter(owner, new o0_2(0, owner));
        // The registry is still INITIALIZED when attach is called.
        restarter.attach();
        assertTrue(restarter.attached);
        // ON_STOP moves the registry to CREATED and ON_START moves it to STARTED; started follows
        // both.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(restarter.started);
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(restarter.started);
        // Calling attach again on an attached restarter throws IllegalStateException.
        assertThrows(IllegalStateException.class, restarter::attach);
    }
}
