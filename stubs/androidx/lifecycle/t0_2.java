// Stand-in for androidx.lifecycle's ViewModel (shrunk name).
package androidx.lifecycle;

public class t0_2 {
}
