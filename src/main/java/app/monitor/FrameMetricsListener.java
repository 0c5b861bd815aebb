/*
 * Counts every rendered frame in the recorder's frame stats. When built with measureDuration, it
 * also stores each frame's duration as the latest value; errors are logged so frame delivery is
 * never interrupted.
 */
package app.monitor;

import android.view.FrameMetrics;
import android.view.Window;

import app.compat.FrameTiming;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    /**
     * When false, only the frame count is updated and duration extraction is skipped.
     */
    public final boolean measureDuration;
    public FrameMetricsListener(boolean measureDuration) {
        this.measureDuration = measureDuration;
    }

    @Override public final void onFrameMetricsAvailable(final Window window, final FrameMetrics metrics, int dropCount) {
        try {
            UserXSdk.instance.screenRecorder.getFrameStats().onFrame();
            if (measureDuration) {
                long duration = FrameTiming.getDuration(metrics);
                UserXSdk.instance.screenRecorder.getFrameStats().lastFrameDuration.set(duration);
            }
        } catch (Exception e) {
            UserXLog.logErrorWithThrowable("UserXActivityLifecycleCallbacks", "Err in onFrameMetricsAvailable! Msg: " + e.getMessage(), e);
        }
    }
}
