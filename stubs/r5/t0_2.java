// Stand-in for the consent SDK's error builder (shrunk name): a() makes the form error.
package r5;

public class t0_2 {
    public final String message;
    public final int code;

    public t0_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public q2.f_2 a() {
        return new q2.f_2(code, message);
    }
}
