// Stand-in for a shrunk data-transport clock (made with a kind): the wall-clock time in milliseconds.
package c4;

import timing.Clock;

public class c_2 implements Clock {
    public c_2(int kind) {
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
