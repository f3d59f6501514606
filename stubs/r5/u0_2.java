// Stand-in for the consent SDK's ConsentInformation (shrunk name): d is its lock, e whether it is
// initialised, a its store, c.b the pending request.
package r5;

import java.util.concurrent.atomic.AtomicReference;

public class u0_2 {
    public final Object d = new Object();
    public boolean e;
    public h_2 a;
    public final Holder c = new Holder();

    public static class Holder {
        public final AtomicReference b = new AtomicReference();
    }
}
