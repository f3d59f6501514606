// Stand-in for Play Billing's ProductDetails (shrunk name): c is the product id, b its type.
package q2;

public class k_2 {
    public final String c;
    public final String b;

    public k_2(String productId, String productType) {
        this.c = productId;
        this.b = productType;
    }
}
