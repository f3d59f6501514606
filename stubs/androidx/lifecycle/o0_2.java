// Stand-in for an androidx.lifecycle multi-kind lambda class (shrunk name), used as a Function0
// callback with its owner; invoke() does nothing here.
package androidx.lifecycle;

import kotlin.jvm.functions.Function0;

public class o0_2 implements Function0<Object> {
    public o0_2(int kind, Object owner) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}
