// Stand-in for Google Play services' ObjectWrapper (shrunk name), made with the object it wraps.
package l5;

public class b_2 {
    /**
     * The value is dropped, so nothing can unwrap it, unlike ObjectWrapper, which keeps it.
     */
    public b_2(Object value) {
    }
}
