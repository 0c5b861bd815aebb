/*
 * Executes each submitted command synchronously on the caller's thread before execute returns.
 */
package app.messaging;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor();

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
