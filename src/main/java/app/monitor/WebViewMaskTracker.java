/*
 * Masks sensitive WebView content in recorded frames. injectMaskScript runs JavaScript that
 * measures matching elements and returns their bounds through MaskJsBridge.hideViews, which stores
 * them in device pixels in pendingRects and counts down hideLatch. drawMasks paints those rects
 * onto the capture canvas and copies them into cachedRects with a timestamp, so masks stay drawn
 * for viewTimeoutMs after they stop being reported, or longer while the page is unstable and
 * visibleFlag is set. getCachedWebView picks the masked WebView and keeps a hidden one for a short
 * grace period. All state is static and shared across threads.
 */
package app.monitor;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.helpers.HashUtils;

import org.json.JSONObject;

public final class WebViewMaskTracker {

    /**
     * While true, collectExpiredRects keeps every cached rect as long as the probe does not report
     * a stable page.
     */
    public static final AtomicBoolean visibleFlag = new AtomicBoolean(true);
    /**
     * Start of the grace period for a cached WebView that is hidden or belongs to another
     * activity; 0 means no grace period is running.
     */
    public static final AtomicLong cachedViewTime = new AtomicLong(0L);
    public static WeakReference<WebView> cachedWebView;
    /**
     * Counted down once per hideViews call and on each WebViewLoadWatcher path that does not
     * inject the script.
     */
    public static CountDownLatch hideLatch;
    /**
     * Shared limit for both the hidden-WebView grace period and the lifetime of cached mask rects.
     */
    public static long viewTimeoutMs = 110L; // milliseconds
    /**
     * Selectors joined into the querySelectorAll call; extraMaskSelectors are appended after
     * these.
     */
    public static String[] maskSelectors;
    public static String[] extraMaskSelectors;
    /**
     * Set by injectMaskScript to the scale divided by the view-to-content height ratio;
     * addMaskRect copies it once into initialScale.
     */
    public static float scaleRatio = 1.0f;
    public static int contentHeightCache = 0;
    public static float initialScale = 0.0f;
    /**
     * Rects reported by the latest script run, keyed by MaskRect.hashCode; cleared before each
     * reinjection.
     */
    public static final ConcurrentHashMap<Integer, MaskRect> pendingRects = new ConcurrentHashMap<>();
    /**
     * Rects already drawn, with the window position and the time of drawing; collectExpiredRects
     * prunes the old ones.
     */
    public static final ConcurrentHashMap<Integer, CachedRect> cachedRects = new ConcurrentHashMap<>();
    public static String lastUrl = null;
    /**
     * While false, WebViewLoadWatcher reinjects the script on every run.
     */
    public static final AtomicBoolean pageLoadComplete = new AtomicBoolean(false);
    /**
     * While false, document scrolls push the recorder's skip deadline forward.
     */
    public static final AtomicBoolean scrollListenerEnabled = new AtomicBoolean(true);

    /**
     * Returns the cached WebView if it belongs to the given activity and
     * is visible, or while the stale-view timeout has not yet run out.
     */
    public static WebView getCachedWebView(Activity activity) {
        // Calls get() once, so the view cannot be collected between the check and its use.
        WebView webView = cachedWebView == null ? null : cachedWebView.get();
        if (webView == null) {
            return null;
        }
        // Without an activity the cached view is forgotten rather than reused.
        if (activity == null) {
            cachedWebView = null;
            return null;
        }
        // A visible view in the given activity is returned, and any grace period ends.
        if (webView.getContext() == activity && webView.getVisibility() == View.VISIBLE) {
            cachedViewTime.set(0L);
            return webView;
        }
        // The first miss starts the grace period and still returns the view.
        if (cachedViewTime.get() == 0L) {
            cachedViewTime.set(System.currentTimeMillis());
            return webView;
        }
        // Example with viewTimeoutMs 110: a miss at 1000 starts the period, a call at 1050 still
        // returns the view, and a call at 1110 reaches 110 and drops it.
        if (System.currentTimeMillis() - cachedViewTime.get() >= viewTimeoutMs) {
            cachedViewTime.set(0L);
            cachedWebView = null;
            return null;
        }
        return webView;
    }

    /**
     * Removes stale entries from the in-memory mask cache and returns the
     * rectangles that should still be drawn on screen.
     */
    public static ArrayList<CachedRect> collectExpiredRects(WebView webView, long now) {
        ArrayList<Integer> expiredKeys = new ArrayList<>();
        ArrayList<CachedRect> activeRects = new ArrayList<>();
        boolean isScrollStable = true;
        try {
            // A ProbeRunnable is posted to the view and given 50 ms; the page counts as stable
            // only if progress then holds 100, so a timeout leaves 0 and means unstable, while an
            // exception keeps the default of stable.
            AtomicInteger progress = new AtomicInteger(0);
            CountDownLatch latch = new CountDownLatch(1);
            ProbeRunnable probe = new ProbeRunnable(progress, webView, latch);
            webView.post(probe);
            latch.await(50L, TimeUnit.MILLISECONDS);
            isScrollStable = progress.get() == 100;
        } catch (Exception e) {
            UserXLog.logExceptionError("u0", e);
        }
        for (Integer key : cachedRects.keySet()) {
            CachedRect rect = cachedRects.get(key);
            if (rect != null) {
                // Example: a rect drawn at 1000 is kept at 1080 because 80 < 110; at 1200 it is
                // kept only if the page is unstable and visibleFlag is true, otherwise its key is
                // queued for removal.
                if (now - rect.timestamp < viewTimeoutMs
                        || (!isScrollStable && visibleFlag.get())) {
                    activeRects.add(rect);
                } else {
                    expiredKeys.add(key);
                }
            }
        }
        // Removal runs after the scan, so the map is not changed while its keys are being walked.
        for (Integer key : expiredKeys) {
            cachedRects.remove(key);
        }
        return activeRects;
    }

    /**
     * Draws mask rectangles over sensitive WebView elements onto the
     * provided canvas.
     */
    public static void drawMasks(Activity activity, boolean canvasMode, int[] viewportSize, Canvas canvas) {
        // Without a cached WebView nothing is drawn and the canvas is left unchanged.
        WebView webView = getCachedWebView(activity);
        if (webView == null) {
            return;
        }
        Rect viewportBounds = new Rect();
        // The WebView's visible area on screen is the clip for every mask drawn below.
        webView.getGlobalVisibleRect(viewportBounds);
        long now = System.currentTimeMillis();
        // In canvas mode with fresh rects, those are drawn at the current window position and
        // recorded; otherwise only cached rects are redrawn, at the positions they were first
        // drawn at.
        if (canvasMode && !pendingRects.isEmpty()) {
            // Pruning runs before the fresh rects are cached, so they cannot be pruned in this
            // call.
            ArrayList<CachedRect> activeRects = collectExpiredRects(webView, now);
            int[] windowPos = new int[2];
            webView.getLocationInWindow(windowPos);
            for (Integer key : pendingRects.keySet()) {
                MaskRect maskRect = pendingRects.get(key);
                if (maskRect != null) {
                    CachedRect cachedRect = new CachedRect(0);
                    cachedRect.mask = maskRect;
                    // Every rect cached in this call shares the same windowPos array.
                    cachedRect.position = windowPos;
                    cachedRect.timestamp = now;
                    cachedRects.put(maskRect.hashCode(), cachedRect);
                    drawMaskRect(viewportBounds, maskRect, viewportSize, windowPos, canvas);
                }
            }
            for (CachedRect cached : activeRects) {
                int key = cached.hashCode();
                // Active cached rects whose own hashCode is not a pendingRects key are drawn
                // again, using the current window position rather than the stored one.
                if (!pendingRects.containsKey(key)) {
                    drawMaskRect(viewportBounds, cached.mask, viewportSize, windowPos, canvas);
                }
            }
        } else {
            ArrayList<CachedRect> activeRects = collectExpiredRects(webView, now);
            for (CachedRect cached : activeRects) {
                drawMaskRect(viewportBounds, cached.mask, viewportSize, cached.position, canvas);
            }
        }
    }

    public static void drawMaskRect(Rect viewport, MaskRect maskRect,
                                    int[] viewportSize, int[] windowPos, Canvas canvas) {
        // Each side grows by 15 px, and the vertical position is shifted by minus viewportSize[1]
        // plus the window y. Example: position (100, 300), size 50x20, viewportSize[1] 80 and
        // window y 200 give left 85, top 405, right 165 and bottom 455.
        float padding = 15.0f;
        int drawLeft = (int) (maskRect.position[0] - padding);
        int drawTop = (int) (maskRect.position[1] - viewportSize[1] + windowPos[1] - padding);
        int drawRight = (int) (maskRect.position[0] + maskRect.width + padding);
        int drawBottom = (int) (maskRect.height + maskRect.position[1] - viewportSize[1] + windowPos[1] + padding);
        Rect maskBounds = new Rect(drawLeft, drawTop, drawRight, drawBottom);
        // setIntersect replaces maskBounds with its overlap with the viewport and returns false
        // when they do not overlap, so masks outside the visible WebView are not drawn.
        if (maskBounds.setIntersect(viewport, maskBounds)) {
            canvas.drawRect(maskBounds, PaintCache.get());
        }
    }


    // Injects a script that reports the bounds of the elements to mask
    // back through the UserX JavaScript bridge.
    public static void injectMaskScript(WebView webView) {
        int contentHeight = webView.getContentHeight();
        // A new content height replaces the cached one before the ratio is computed.
        if (contentHeightCache != contentHeight) {
            contentHeightCache = contentHeight;
            scaleRatio = 1.0f;
        }
        // Example: a view height of 1000 and a content height of 4000 give 0.25, so with scale 2.0
        // scaleRatio becomes 8.0. A content height of 0 gives an infinite ratio and a scaleRatio
        // of 0, without an exception.
        float ratio = (1.0f * webView.getHeight()) / contentHeightCache;
        scaleRatio = webView.getScale() / ratio;
        StringBuilder script = new StringBuilder(320);
        // The key-down wrapper and the scroll handler are installed once per page window, guarded
        // by window flags; the key-down wrapper covers only the element that is focused when the
        // script runs.
        script.append("(function() { try {")
                .append("   if (!window.userxKeyDownListenerInstalled) {")
                .append("      var originalCallback = document.activeElement.onkeydown;")
                .append("      document.activeElement.onkeydown = function () {UserX.onKeyDown(); if (originalCallback) {originalCallback();} };")
                .append("      window.userxKeyDownListenerInstalled = true;")
                .append("   }")
                .append("   if (!window.userxScrollCallbackInstalled) {")
                .append("      window.onscroll = function(){UserX.onDocumentScroll(window.scrollX, window.scrollY)};")
                .append("      window.userxScrollCallbackInstalled = true;")
                .append("   }")
                .append("   var elements = document.querySelectorAll('");
        boolean hasSelectors = maskSelectors != null && maskSelectors.length != 0;
        String find = hasSelectors ? TextUtils.join(",", maskSelectors) : null;
        // Extra selectors are appended after the main ones, or used alone when there are no main
        // ones.
        if (extraMaskSelectors != null && extraMaskSelectors.length != 0) {
            if (find == null) {
                find = TextUtils.join(",", extraMaskSelectors);
            } else {
                find = (new StringBuilder(find).append(",")
                        .append(TextUtils.join(",", extraMaskSelectors))).toString();
            }
        }
        // With no selectors configured, inputs, text areas, buttons and elements with the class
        // userx-mask are masked.
        if (find == null) {
            find = "input,textarea,button,.userx-mask";
        }
        // Backslashes are escaped before quotes so the selector fits the single-quoted JavaScript
        // string; reversing the order would double the backslashes added for the quotes.
        script.append(find.replace("\\", "\\\\").replace("'", "\\'")).append("');")
                .append("   var result = [];")
                .append("   for (i = 0; i < elements.length; i++) {")
                .append("      var element = elements[i];")
                .append("      if (element) {")
                .append("         var rect = element.getBoundingClientRect();")
                .append("         result.push(\"{'rectLeft':\" + rect.left + \",'rectTop':\" + rect.top + \",'rectWidth':\" + rect.width + \",'rectHeight':\" + rect.height + \"}\");")
                .append("      }")
                .append("   }")
                .append("   UserX.hideViews(result);")
                .append("} catch(err){")
                .append("   UserX.hideViews([]);")
                .append("}})()");
        // The result callback is null; bounds come back only through the UserX bridge calls in the
        // script, including an empty hideViews call when the script throws.
        webView.evaluateJavascript(script.toString(), null);
    }

    /**
     * JavaScript bridge injected into WebView for mask detection.
     * Called from the injected JavaScript to communicate element bounds
     * back to the native layer.
     */
    public static final class MaskJsBridge {

        /**
         * Runs on the WebView's JavaScript bridge thread. Each entry is parsed with org.json,
         * which accepts the single-quoted keys the script emits; entries whose width or height
         * truncates below 1 are skipped. A malformed entry stops the remaining ones, but hideLatch
         * is counted down on both the normal and the failure path.
         */
        @JavascriptInterface
        public void hideViews(String viewArray[]) {
            JSONObject json;
            try {
                if (viewArray != null && viewArray.length != 0) {
                    for (String jsonStr : viewArray) {
                        json = new JSONObject(jsonStr);
                        int maskWidth = (int) (json.optDouble("rectWidth", 0.0d));
                        int maskHeight = (int) (json.optDouble("rectHeight", 0.0d));
                        if (maskWidth > 0 && maskHeight > 0) {
                            addMaskRect(
                                    (int) json.optDouble("rectLeft", 0.0d),
                                    (int) json.optDouble("rectTop", 0.0d),
                                    maskWidth,
                                    maskHeight);
                        }
                    }
                }
                WebViewMaskTracker.hideLatch.countDown();
            } catch (Throwable th) {
                WebViewMaskTracker.hideLatch.countDown();
                th.printStackTrace();
            }
        }

        /**
         * Converts CSS pixels to device pixels by the screen density, truncating: with density
         * 2.75 a left of 10 becomes 27. initialScale takes scaleRatio only while it is still 0,
         * the multiplications by 1.0f leave the values unchanged, and the rect replaces any
         * pendingRects entry under the same hashCode.
         */
        public static void addMaskRect(int left, int top, int rectWidth, int rectHeight) {
            float deviceScale = pro.userx.Environment.getDensity();
            int scaledLeft = (int) (left * deviceScale);
            int scaledTop = (int) (top * deviceScale);
            int scaledWidth = (int) (rectWidth * deviceScale);
            int scaledHeight = (int) (rectHeight * deviceScale);
            if (initialScale == 0.0f) {
                initialScale = scaleRatio;
            }
            int hiddenLeft = (int) (scaledLeft * 1.0f);
            int hiddenTop = (int) (scaledTop * 1.0f);
            int hiddenWidth = (int) (scaledWidth * 1.0f);
            int hiddenHeight = (int) (scaledHeight * 1.0f);
            int[] location = {hiddenLeft, hiddenTop};
            MaskRect maskRect = new MaskRect();
            maskRect.position = location;
            maskRect.rotation = 0.0f;
            maskRect.width = hiddenWidth;
            maskRect.height = hiddenHeight;
            pendingRects.put(maskRect.hashCode(), maskRect);
        }

        @JavascriptInterface
        public void onDocumentScroll(float scrollX, float scrollY) {
            // Only while scrollListenerEnabled is false does a scroll push the recorder delegate's
            // skip deadline 350 ms ahead; in ScreenshotWorker, if a capture task exists, that
            // deadline makes getFrameStats return null until it passes.
            if (!WebViewMaskTracker.scrollListenerEnabled.get()) {
                ImplHolder screenRecorder = UserXSdk.instance.screenRecorder;
                long skipDelayMs = 350L;
                long skipUntil = SystemClock.elapsedRealtime() + skipDelayMs;
                screenRecorder.getDelegate().onFrameTick(skipUntil);
            }
        }

        @JavascriptInterface
        public void onKeyDown() {
            // Logs the key press and notifies KeyboardTextWatcher.
            AtomicBoolean visible = WebViewMaskTracker.visibleFlag;
            UserXLog.logDebugInfo("u0", "onKeyDown in WebView detected!");
            KeyboardTextWatcher.notifyKeyPressed();
        }
    }
}
