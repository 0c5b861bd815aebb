// Stands in for a class of the UserX session-recording SDK (pro.userx, not on a public registry) that
// the app's copy of the SDK (app/monitor) names; nothing is recorded.
package app.monitor;

import android.webkit.WebView;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** Reads a web view's load progress on its thread and releases the waiting caller. */
public final class ProbeRunnable implements Runnable {
    public final AtomicInteger progress;
    public final WebView webView;
    public final CountDownLatch latch;

    public ProbeRunnable(AtomicInteger progress, WebView webView, CountDownLatch latch) {
        this.progress = progress;
        this.webView = webView;
        this.latch = latch;
    }

    @Override
    public void run() {
        progress.set(webView.getProgress());
        latch.countDown();
    }
}
