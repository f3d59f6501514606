// Stand-in for Google Mobile Ads' load error (shrunk name): a code and a message.
package e4;

public class l_2 {
    public final int a;
    public final String b;

    public l_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
