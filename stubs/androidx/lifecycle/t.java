// Stand-in for androidx.lifecycle's LifecycleOwner (shrunk name): h() gives its lifecycle registry.
package androidx.lifecycle;

public interface t {
    LifecycleRegistry h();
}
