// Stand-in for Kotlin's KClass (shrunk name).
package l7;

public interface c_2 {
}
