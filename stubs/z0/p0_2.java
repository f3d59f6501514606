// Stand-in for an androidx ViewModel subclass with a boolean flag (shrunk name).
package z0;

public class p0_2 extends androidx.lifecycle.t0_2 {
    public final boolean flag;

    public p0_2(boolean flag) {
        this.flag = flag;
    }
}
