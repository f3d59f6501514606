// Stand-in for an androidx.lifecycle ViewModel subclass (shrunk name).
package androidx.lifecycle;

public class q0_2 extends t0_2 {
}
