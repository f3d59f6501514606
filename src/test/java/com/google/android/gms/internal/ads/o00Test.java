/*
 * Constructs o00 from new instances of its eight constructor parameters and checks it only from
 * outside. Fields y, F and n0 must be set by the time the constructor returns, and the results of
 * two b calls, each given fresh o7_2 and b0_2 arguments, are compared by identity.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class o00Test {

    /** The graph builds against the ads stand-ins, a() first; each b() call makes a new sub-component. */
    @Test
    public void graphIsBuiltAndEachRequestGetsItsOwnSubComponent() {
        o00 graph = new o00(new d00(), new d90(), new c80(), new h50(), new nm0(), new kn0(), new qu0(), new bu0());
        assertNotNull(graph.y);
        assertNotNull(graph.F);
        assertNotNull(graph.n0);
        assertNotSame(graph.b(new o7_2(), new b0_2()), graph.b(new o7_2(), new b0_2()));
    }
}
