// Stand-in for a shrunk data-transport clock (made with a kind).
package c4;

public class c_2 {
    public c_2(int kind) {
    }
}
