// Stand-in for Play Billing's product-details query params (shrunk name): a.r is the product list.
package q2;

public class n_2 {
    public final g.s0_2 a;

    public n_2(g.s0_2 builder) {
        this.a = builder;
    }
}
