// Stands in for the UserX session-recording SDK's task executor (pro.userx, not on a public
// registry): a fixed pool of the given number of threads.
package app.concurrent;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor extends ThreadPoolExecutor {
    public TaskExecutor(int threads) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }
}
