/*
 * Runs each command immediately on the calling thread, with no queueing.
 */
package app.tasks6

import java.util.concurrent.Executor

object DirectExecutor : Executor {

    override fun execute(command: Runnable) {
        command.run()
    }
}
