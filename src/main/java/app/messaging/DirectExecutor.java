/*
 * Runs each task at once on the calling thread, without queueing or switching threads.
 */
package app.messaging;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
