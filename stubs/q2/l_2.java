// Stand-in for Play Billing's product builder (shrunk name): a is the product id, b its type.
package q2;

public class l_2 {
    public String a;
    public String b;
}
