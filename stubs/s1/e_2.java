// Stand-in for androidx.savedstate's SavedStateRegistryOwner (shrunk name); it is a lifecycle owner.
package s1;

public interface e_2 extends androidx.lifecycle.LifecycleOwner {
}
