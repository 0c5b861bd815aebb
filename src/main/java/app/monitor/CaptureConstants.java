package app.monitor;

import app.concurrent.TaskExecutor;

public final class CaptureConstants {
    /**
     * Shared executor built with an argument of 3.
     */
    public static final TaskExecutor defaultExecutor = new TaskExecutor(3);

    public interface TaskCallback {
        void onDone();
    }
}
