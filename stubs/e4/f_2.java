// Stand-in for Google Mobile Ads' ad request (shrunk name): a holds what its builder set.
package e4;

public class f_2 {
    public final e_2 a;

    public f_2(e_2 builder) {
        this.a = builder;
    }
}
