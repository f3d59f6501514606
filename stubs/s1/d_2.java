// Stand-in for androidx.savedstate's SavedStateRegistryController (shrunk name).
package s1;

public class d_2 {
    public final t1.b_2 impl;

    public d_2(t1.b_2 impl) {
        this.impl = impl;
    }
}
