// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (lifecycle-process is an AAR): get() is
// the process owner and its lifecycle a LifecycleRegistry; a test moves the process to the
// foreground with a handleLifecycleEvent(Lifecycle.Event.ON_START) call on that registry.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    /**
     * No activity callbacks drive this registry, unlike the library's.
     */
    private final LifecycleRegistry registry = new LifecycleRegistry(this);

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
