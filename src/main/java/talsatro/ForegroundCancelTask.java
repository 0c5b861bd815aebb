/*
 * Runnable that holds a SystemForegroundService and an id; run() passes the id to cancel on the
 * service's d member.
 */
package talsatro;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundCancelTask implements Runnable {

    public final int notificationId;
    public final SystemForegroundService service;

    public ForegroundCancelTask(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The d member is read when run() executes, not when the task is built.
        this.service.d.cancel(this.notificationId);
    }
}
