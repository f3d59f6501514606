// Stand-in for Google Mobile Ads' ad load callback (shrunk name): p(error) when no ad, q(ad) when loaded.
package g4;

public abstract class a_2 {
    public void p(e4.l_2 error) {
    }

    public void q(Object ad) {
    }
}
