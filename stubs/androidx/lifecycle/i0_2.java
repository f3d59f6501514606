// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (shrunk name): z is the process owner and
// w its registry; a test moves the process to the foreground with i0_2.z.w.dispatch(n_2.ON_START).
package androidx.lifecycle;

public class i0_2 implements t {
    public static final i0_2 z = new i0_2();

    public final LifecycleRegistry w = new LifecycleRegistry(this);

    @Override
    public LifecycleRegistry h() {
        return w;
    }
}
