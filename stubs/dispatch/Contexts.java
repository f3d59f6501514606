// Stand-in for kotlinx.coroutines' Dispatchers: Default runs on the shared pool of worker threads.
package dispatch;

import java.util.concurrent.ForkJoinPool;

import scheduler.Plane;

public final class Contexts {
    public static final Plane Default = new Plane(ForkJoinPool.commonPool());
}
