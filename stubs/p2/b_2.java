// Stand-in for a shrunk data-transport executor wrapper (made with a kind and an executor).
package p2;

import java.util.concurrent.Executor;

public class b_2 {
    public b_2(int kind, Executor executor) {
    }
}
