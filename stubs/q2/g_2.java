// Stand-in for Play Billing's BillingResult (shrunk name): a is the response code, 0 = OK.
package q2;

public class g_2 {
    public final int a;

    public g_2(int code) {
        this.a = code;
    }
}
