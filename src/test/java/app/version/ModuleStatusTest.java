/*
 * Calls ModuleStatus.fromConfig on one AppConfig before and after changing its flags, and reads
 * the state, version bounds and readiness of each status it returns.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModuleStatusTest {

    /** Ready wins over the other flags; with no flag set the version bounds are kept. */
    @Test
    public void statusFollowsTheConfigFlags() {
        AppConfig config = new AppConfig();
        config.minVersion = 2;
        config.maxVersion = 9;
        ModuleStatus bounded = ModuleStatus.fromConfig(config);
        assertEquals(1, bounded.state);
        assertEquals(2, bounded.minVersion);
        assertEquals(9, bounded.maxVersion);
        assertFalse(bounded.isReady());

        // The same config object is reused, so the bounds 2 and 9 are still set when ready and
        // disabled are both switched on.
        config.ready = true;
        config.disabled = true;
        assertTrue(ModuleStatus.fromConfig(config).isReady());
    }
}
