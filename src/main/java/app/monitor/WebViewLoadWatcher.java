/*
 * Runnable that refreshes mask data for one WebView: it forgets cached masks when the URL changes,
 * reinjects the mask script when the page is not yet marked complete or is fully loaded, and
 * otherwise keeps the view tracked. The paths that inject return without releasing hideLatch,
 * because the script's call to hideViews does that; every other path counts it down.
 */
package app.monitor;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewLoadWatcher implements Runnable {

    public final WebView webView;

    public WebViewLoadWatcher(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        WebView webView = this.webView;
        try {
            if (webView != null) {
                // Cached rects belong to the previous page, so a new URL drops them.
                if (!AppVersions.equalsNullSafe(webView.getUrl(), WebViewMaskTracker.lastUrl)) {
                    WebViewMaskTracker.cachedRects.clear();
                }
                WebViewMaskTracker.lastUrl = webView.getUrl();

                // Page not marked as loaded yet: re-scan the mask positions
                if (!WebViewMaskTracker.pageLoadComplete.get()) {
                    WebViewMaskTracker.pendingRects.clear();
                    WebViewMaskTracker.injectMaskScript(webView);
                    return;
                }

                // Still loading: keep tracking the view until it finishes
                if (webView.getProgress() < 100) {
                    UserXSdk sdk = UserXSdk.instance;
                    if (UserXSdk.initialized.get()) {
                        // The view is re-added as a WeakReference, which does not keep the WebView
                        // from being collected.
                        sdk.removeView(webView);
                        UserXSdk.trackedViews.add(new WeakReference<>(webView));
                    }
                } else {
                    // Page is fully loaded: re-scan the mask positions
                    UserXSdk.instance.removeView(webView);
                    WebViewMaskTracker.pendingRects.clear();
                    WebViewMaskTracker.injectMaskScript(webView);
                    return;
                }
            }
            WebViewMaskTracker.hideLatch.countDown();
        } catch (Throwable t) {
            // Counting down on failure keeps whoever awaits hideLatch from being left waiting.
            WebViewMaskTracker.hideLatch.countDown();
        }
    }
}
