// Stand-in for the consent SDK's FormError (shrunk name, in the same package as the billing ones).
package q2;

public class f_2 {
    /**
     * Code and message are dropped here, while the consent SDK's FormError keeps both for its
     * getters.
     */
    public f_2(int code, String message) {
    }
}
