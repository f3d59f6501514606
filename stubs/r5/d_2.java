// Stand-in for a shrunk consent (UMP) provider built on another provider.
package r5;

public class d_2 implements q0_2 {
    public d_2(q0_2 root) {
    }

    @Override
    public Object a() {
        return null;
    }
}
