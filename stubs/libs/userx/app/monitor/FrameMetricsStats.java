// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

import java.util.concurrent.atomic.AtomicLong;

/** The count of drawn frames and the last frame's duration. */
public final class FrameMetricsStats {
    public final AtomicLong frames = new AtomicLong(0);
    public final AtomicLong lastFrameDuration = new AtomicLong(0);

    public void onFrame() { frames.incrementAndGet(); }

    /** A window's callbacks were installed: counting starts again. */
    public void onWindowCallbacksInstalled() { frames.set(0); }
}
