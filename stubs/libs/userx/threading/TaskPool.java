// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package threading;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** A fixed pool of the given number of threads. */
public final class TaskPool {
    public final Executor executor;

    public TaskPool(int threads) {
        this.executor = Executors.newFixedThreadPool(threads);
    }
}
