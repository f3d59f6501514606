// Stand-in for androidx.lifecycle's LifecycleRegistry (lifecycle-runtime is an AAR; the code reaches
// it only through LifecycleOwner.getLifecycle()): handleLifecycleEvent(event) moves the state and
// tells the observers (a LifecycleEventObserver gets every event, a DefaultLifecycleObserver gets
// onStart(owner) on ON_START).
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {
    public final LifecycleOwner owner;
    private Lifecycle.State state = Lifecycle.State.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // Unlike the library, a duplicate add is stored twice, and a late observer gets no
        // catch-up events.
        observers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                state = Lifecycle.State.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                state = Lifecycle.State.STARTED;
                break;
            case ON_RESUME:
                state = Lifecycle.State.RESUMED;
                break;
            default:
                state = Lifecycle.State.DESTROYED;
                break;
        }
        for (Object observer : new ArrayList<>(observers)) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            } else if (observer instanceof DefaultLifecycleObserver && event == Lifecycle.Event.ON_START) {
                ((DefaultLifecycleObserver) observer).onStart(owner);
            }
        }
    }
}
