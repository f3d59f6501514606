// Stand-in for the consent SDK's form parts (shrunk name).
package r5;

public class t {
    public t(q0_2 a, q0_2 b, q0_2 c, q0_2 d, n0_2 e, q0_2 f) {
    }
}
