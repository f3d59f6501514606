// Stand-in for a shrunk consent (UMP) form provider (R8-merged into an appcompat package).
package androidx.appcompat.widget;

import r5.q0_2;

public class x_2 implements q0_2 {
    public x_2(q0_2 a, q0_2 b, q0_2 c, q0_2 d, e.a_2 source, r5.q builder) {
    }

    @Override
    public Object a() {
        return null;
    }
}
