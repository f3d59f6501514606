// Stand-in for a coroutine dispatcher: runs tasks on its executor.
package scheduler;

import java.util.concurrent.Executor;

public class Plane implements Executor {
    public final Executor executor;

    public Plane(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
