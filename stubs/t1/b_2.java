// Stand-in for androidx.savedstate's SavedStateRegistryImpl (shrunk name).
package t1;

public class b_2 {
    public final s1.e_2 owner;
    public final androidx.lifecycle.o0_2 onAttach;

    public b_2(s1.e_2 owner, androidx.lifecycle.o0_2 onAttach) {
        this.owner = owner;
        this.onAttach = onAttach;
    }
}
