// Stand-in for an androidx ViewModel subclass (shrunk name).
package e1;

public class a_2 extends androidx.lifecycle.t0_2 {
}
