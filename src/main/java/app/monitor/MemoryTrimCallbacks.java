package app.monitor;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Treats any memory trim as a move to the background.
 */
public final class MemoryTrimCallbacks implements ComponentCallbacks2 {

    public final UserXSdk tracker;

    public MemoryTrimCallbacks(final UserXSdk tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {

    }

    @Override
    public final void onLowMemory() {

    }

    @Override
    public final void onTrimMemory(final int level) {
        // Set before onGoToBackground so the tracker can tell this came from a trim rather than a
        // normal stop.
        tracker.lifecycleTracker.memoryTrimmed = true;
        UserXLog.logDebugInfo("UserX", "onTrimMemory level: " + level);
        tracker.onGoToBackground(level);
    }
}
