// Stand-in for Play Billing's PendingPurchasesParams (shrunk name): a (pending one-time purchases
// enabled) is always true.
package q2;

public class h_2 {
    public final boolean a = true;

    public h_2(boolean unused) {
    }
}
