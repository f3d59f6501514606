// Stand-in for Play Billing's product of a details query (shrunk name): a is the id, b the type.
package q2;

public class m_2 {
    public final String a;
    public final String b;

    public m_2(l_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
