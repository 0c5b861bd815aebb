/*
 * On each scroll change it asks the screen recorder for a screenshot 50 ms later on the
 * elapsedRealtime clock, unless recording is paused.
 */
package app.monitor;

import android.os.SystemClock;
import android.view.ViewTreeObserver;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    @Override public final void onScrollChanged() {
        if (!UserXSdk.instance.config.paused) {
            UserXSdk.instance.screenRecorder
                    .getDelegate()
                    .schedule(SystemClock.elapsedRealtime() + 50);
        }
    }

}
