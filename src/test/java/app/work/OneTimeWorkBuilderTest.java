/*
 * Edits a OneTimeWorkBuilder's public tags and workSpec fields directly, builds requests from it
 * and checks what each OneTimeWorkRequest carries. A second test shows build throwing on one
 * combination of spec fields.
 */
package app.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.OverwritingInputMerger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OneTimeWorkBuilderTest {
    /**
     * An empty class serves as the worker; the assertions use only its class name.
     */
    static final class SyncWorker {
    }

    @Test
    public void aBuiltRequestCarriesWhatWasSetAndEachBuildHasAFreshId() {
        OneTimeWorkBuilder builder = new OneTimeWorkBuilder(SyncWorker.class);
        builder.tags.add("sync");
        builder.workSpec.j.b = true;

        OneTimeWorkRequest first = builder.build();
        // The first request still reports j.b as true after this change, so each build gives its
        // request its own spec instead of sharing the builder's.
        builder.workSpec.j.b = false;
        OneTimeWorkRequest second = builder.build();

        assertEquals(first.id.toString(), first.workSpec.a);
        assertEquals(SyncWorker.class.getName(), first.workSpec.workerClassName);
        assertEquals(OverwritingInputMerger.class.getName(), first.workSpec.d);
        // build adds the worker's class name as a tag alongside the tags the caller added.
        assertTrue(first.tags.contains("sync") && first.tags.contains(SyncWorker.class.getName()));
        assertTrue(first.workSpec.j.b);
        assertNotEquals(first.id, second.id);
        assertEquals(second.id.toString(), second.workSpec.a);
    }

    @Test(expected = IllegalArgumentException.class)
    public void anExpeditedRequestRefusesAChargingConstraint() {
        OneTimeWorkBuilder builder = new OneTimeWorkBuilder(SyncWorker.class);
        builder.workSpec.q = true;
        builder.workSpec.j.b = true;
        builder.build();
    }
}
