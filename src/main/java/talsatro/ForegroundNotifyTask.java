/*
 * Runnable that holds a SystemForegroundService, an id and a Notification; run() passes the id and
 * the notification to notify on the service's d member.
 */
package talsatro;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundNotifyTask implements Runnable {

    public final int notificationId;
    public final SystemForegroundService service;
    public final Notification notification;

    public ForegroundNotifyTask(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The d member is read when run() executes, not when the task is built.
        this.service.d.notify(this.notificationId, this.notification);
    }
}
