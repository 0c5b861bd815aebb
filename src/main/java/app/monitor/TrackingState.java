package app.monitor;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide shared counter and flag.
 */
public final class TrackingState {
    /**
     * Shared by the whole process; starts at 0 and tracking starts disabled.
     */
    public static final AtomicInteger eventCounter = new AtomicInteger(0);

    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static final AtomicBoolean backgroundWriteStarted = new AtomicBoolean(false);
}
