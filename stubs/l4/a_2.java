// Stand-in for a shrunk Google Mobile Ads interface: p().
package l4;

public interface a_2 {
    void p();
}
