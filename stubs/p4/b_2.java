// Stand-in for a shrunk Google Mobile Ads executor holder: b runs each task at once.
package p4;

import java.util.concurrent.Executor;

public class b_2 {
    public static final Executor b = Runnable::run;
}
