// Stand-in for a shrunk class that serves two roles: an asset holder made with an int, and Play
// Billing's product-details query builder made with a z4_2; r holds the assets or the product list.
package g;

public class s0_2 {
    public Object r;

    public s0_2(int kind) {
    }

    public s0_2(com.google.android.gms.internal.play_billing.z4_2 unused) {
    }
}
