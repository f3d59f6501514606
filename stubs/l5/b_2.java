// Stand-in for Google Play services' ObjectWrapper (shrunk name): wraps one object.
package l5;

public class b_2 {
    public final Object value;

    public b_2(Object value) {
        this.value = value;
    }
}
