// Stand-in for a listenable future (Guava): the pending answer of a task run on a dispatcher.
package futures;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Offers no addListener, unlike Guava's ListenableFuture.
 */
public class ResponseFuture extends FutureTask<Object> {

    public ResponseFuture(Callable<Object> task) {
        super(task);
    }
}
