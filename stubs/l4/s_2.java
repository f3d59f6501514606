// Stand-in for a shrunk Google Mobile Ads wrapper of a full-screen content callback.
package l4;

public class s_2 {
    public s_2(e.b_2 callback) {
    }
}
