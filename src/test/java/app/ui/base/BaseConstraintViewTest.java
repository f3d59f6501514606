/*
 * Builds an empty anonymous subclass of BaseConstraintView on the application context and checks
 * by identity that getContext returns that same context, so a subclass needs nothing but a context
 * to be built.
 */
package app.ui.base;

import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseConstraintViewTest {

    @Test
    public void aSubclassIsBuiltOnTheContextItIsGiven() {
        Context context = RuntimeEnvironment.getApplication();
        BaseConstraintView view = new BaseConstraintView(context) {};
        assertSame(context, view.getContext());
    }
}
