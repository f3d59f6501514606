// Stand-in for a shrunk consent (UMP) task on the form view; run() does nothing here.
package r5;

public class o_2 implements Runnable {
    public o_2(s_2 state, int kind) {
    }

    @Override
    public void run() {
    }
}
