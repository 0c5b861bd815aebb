/*
 * When a request task completes in any way, drops its entry from the client's pending request map
 * and cancels the timeout scheduled for it.
 */
package app.messaging;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class TimeoutCleanupListener implements OnCompleteListener {
    public final BaseBindingFragment client;
    public final String requestId;
    public final ScheduledFuture timeoutFuture;

    public TimeoutCleanupListener(BaseBindingFragment client, String requestId, ScheduledFuture timeoutFuture) {
        this.client = client;
        this.requestId = requestId;
        this.timeoutFuture = timeoutFuture;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        BaseBindingFragment client = this.client;
        String str = this.requestId;
        ScheduledFuture timeoutFuture = this.timeoutFuture;
        // Removing an id that is no longer present changes nothing.
        synchronized (client.pendingRequests) {
            client.pendingRequests.remove(str);
        }
        // cancel(false) does not interrupt a timeout that is already running, and has no effect
        // once the timeout has finished.
        timeoutFuture.cancel(false);
    }
}
