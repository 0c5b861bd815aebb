/*
 * Holds shared system-event state and reports battery level; reportBattery pushes a BATTERY_STATUS
 * event with the level and a fixed UNKNOWN state, but only while ActivityTracker has a current
 * activity.
 */
package app.monitor;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import pro.userx.streaming.events.SystemEventStreamEvent;

public final class SystemEventReporter  {

    /**
     * Wall-clock time of the last BACK key release, written by
     * GestureWindowCallback.dispatchKeyEvent; it stays 0 until then.
     */
    public static final AtomicLong LAST_KEY_PRESS_TIME = new AtomicLong(0);
    public static final AtomicBoolean batteryEventSent = new AtomicBoolean(false);
    public static void reportBattery(int battery) {

        final Activity activeActivity = ActivityTracker.getCurrentActivity();
        final boolean appVisibleOnScreen = activeActivity != null;

        if (appVisibleOnScreen) {
            final Map<String, String> data = new HashMap<String, String>();

            data.put("level", String.valueOf(battery));
            data.put("state", "UNKNOWN");

            EventBus.pushEvent(new SystemEventStreamEvent(
                    SystemClock.elapsedRealtime(),
                    "BATTERY_STATUS",
                    data
            ));
        }
    }
}
