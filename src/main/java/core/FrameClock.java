/*
 * Measures the time between consecutive advance calls with System.nanoTime.
 */
package core;

/** Frame time of the GL thread: advance is called once at the start of every frame. */
public final class FrameClock {
    /** Nanoseconds between the last two frames; 0 on the first. */
    public long deltaNanos;
    private long frameStart;

    /**
     * Returns this instance itself.
     */
    public FrameClock current() {
        return this;
    }

    public void advance() {
        long now = System.nanoTime();
        // A frameStart of 0 marks that advance has never run, so the first frame reports no
        // elapsed time.
        deltaNanos = frameStart == 0 ? 0 : now - frameStart;
        frameStart = now;
    }
}
