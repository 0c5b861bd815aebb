// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.messaging;

import java.util.concurrent.BlockingQueue;

/** Takes the queued events until interrupted; nothing is recorded, so they are dropped. */
public final class QueueWorker implements Runnable {
    public final BlockingQueue queue;

    public QueueWorker(BlockingQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) queue.take();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
