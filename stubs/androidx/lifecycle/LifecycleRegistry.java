// Stand-in for androidx.lifecycle's LifecycleRegistry (the code reaches it only through t.h() and
// i0_2.w): s is the current state, b(observer) adds an observer, dispatch(event) moves the state and
// tells the observers (r_2 gets every event, e_2 gets f(owner) on ON_START).
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry {
    public final t owner;
    public o_2 s = o_2.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    public LifecycleRegistry(t owner) {
        this.owner = owner;
    }

    public void b(Object observer) {
        observers.add(observer);
    }

    public void dispatch(n_2 event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                s = o_2.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                s = o_2.STARTED;
                break;
            case ON_RESUME:
                s = o_2.RESUMED;
                break;
            default:
                s = o_2.DESTROYED;
                break;
        }
        for (Object observer : new ArrayList<>(observers)) {
            if (observer instanceof r_2) {
                ((r_2) observer).d(owner, event);
            } else if (observer instanceof e_2 && event == n_2.ON_START) {
                ((e_2) observer).f(owner);
            }
        }
    }
}
