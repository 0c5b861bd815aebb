package app.monitor;

import java.util.Timer;

/**
 * Process-wide holder for the activity check timer and its last tick and sync times.
 */
public final class TimerState {
    public Timer timer;
    public ActivityCheckCallback callback;
    public long lastTickTime = 0;
    public long lastSyncTime = 0;

    public static TimerState instance;

    /**
     * Double-checked creation; the field is not volatile, so another thread may see it only partly
     * built.
     */
    public static TimerState getInstance() {
        if (instance == null) {
            synchronized (TimerState.class) {
                if (instance == null) {
                    instance = new TimerState();
                }
            }
        }
        return instance;
    }

    public interface Listener {}

    public java.util.TimerTask task;

    public interface Callback {}
}
