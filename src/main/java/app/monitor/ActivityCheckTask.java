/*
 * Periodic timer check that, while session recording is allowed, hashes the current activity's
 * root views and reinstalls the lifecycle callbacks whenever that hash differs from the one stored
 * in the shared TimerState. Ticks closer than 100 ms to the previous one skip the hash but still
 * refresh lastTickTime.
 */
package app.monitor;

import android.app.Activity;

import java.util.TimerTask;

public final class ActivityCheckTask extends TimerTask {

    public final TimerState owner;
    public final TimerState.Callback callback;

    public ActivityCheckTask(TimerState owner, ActivityLifecycleTracker.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            if (UserXSdk.isSessionRecordingAllowed()) {
                long now = System.currentTimeMillis();
                if (now - this.owner.lastTickTime > 100L) {
                    Activity current = ActivityTracker.getCurrentActivity();
                    long rootId = userx.UiHelper.getRootViewsHash(current);
                    if (this.owner.lastSyncTime != rootId) {
                        // The stored callback must be an ActivityLifecycleTracker.Callback; any
                        // other type makes this cast throw, and the catch below swallows it.
                        ActivityLifecycleTracker.installCallbacks(
                                ((ActivityLifecycleTracker.Callback) this.callback).outer);
                    }
                    this.owner.lastSyncTime = rootId;
                }
                this.owner.lastTickTime = now;
            }
        } catch (Throwable t) {
        }
    }
}
