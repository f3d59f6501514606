// Stand-in for androidx.lifecycle's DefaultLifecycleObserver (shrunk name). f(owner) is the start
// callback; the registry stand-in calls only f, as the callers tell no other callback's event.
package androidx.lifecycle;

public interface e_2 {
    void a(t owner);

    void b(t owner);

    void c(t owner);

    void e(t owner);

    void f(t owner);

    void g(t owner);
}
