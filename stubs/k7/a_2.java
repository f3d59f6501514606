// Stand-in for Kotlin's Function0 (shrunk name): b() invokes it.
package k7;

public interface a_2 {
    Object b();
}
