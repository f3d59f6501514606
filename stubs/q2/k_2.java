// Stand-in for Play Billing's ProductDetails (shrunk name): c is the product id.
package q2;

public class k_2 {
    public final String c;

    public k_2(String productId) {
        this.c = productId;
    }
}
