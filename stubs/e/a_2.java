// Stand-in for a shrunk consent (UMP) provider of a form source.
package e;

public class a_2 {
    public final r5.n_2 source;

    public a_2(r5.n_2 source) {
        this.source = source;
    }
}
