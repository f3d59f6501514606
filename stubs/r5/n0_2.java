// Stand-in for a shrunk delegating provider: r is set once, a() asks it.
package r5;

public class n0_2 implements q0_2 {
    public q0_2 r;

    @Override
    public Object a() {
        return r == null ? null : r.a();
    }
}
