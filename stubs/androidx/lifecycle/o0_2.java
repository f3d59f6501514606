// Stand-in for an androidx.lifecycle multi-kind lambda class (shrunk name), used as a k7.a_2
// callback with its owner; b() does nothing here.
package androidx.lifecycle;

public class o0_2 implements k7.a_2 {
    public o0_2(int kind, Object owner) {
    }

    @Override
    public Object b() {
        return null;
    }
}
