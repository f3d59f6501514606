// Stand-in for a shrunk consent (UMP) provider of a form source.
package e;

public class a_2 {
    public a_2(r5.n_2 source) {
    }
}
