// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.compat;

import android.view.FrameMetrics;

public final class FrameTiming {
    /** The frame's total duration in nanoseconds. */
    public static long getDuration(FrameMetrics metrics) {
        return metrics.getMetric(FrameMetrics.TOTAL_DURATION);
    }
}
