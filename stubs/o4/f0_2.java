// Stand-in for Play Billing's acknowledge-purchase params (shrunk name): r is the purchase token.
package o4;

public class f0_2 {
    public String r;
}
