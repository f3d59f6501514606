// Stand-in for androidx.lifecycle's LifecycleEventObserver (shrunk name): d(owner, event) on each event.
package androidx.lifecycle;

public interface r_2 {
    void d(t owner, n_2 event);
}
