/*
 * Renders the app's visible windows into one downscaled bitmap for screen recording and masks
 * private content on it. captureScreenshot picks an activity, waits up to 300 ms for a main-thread
 * WebView masking task, then calls drawWindows. drawWindows sizes a shared bitmap from the window
 * bounds and tries a direct PixelCopy of a Flutter surface. Failing that, it draws each window by
 * PixelCopy or View.draw and then paints masks over tracked views, WebView elements, secure
 * windows and the keyboard area. Static fields carry state from frame to frame: the reused
 * bitmaps, the keyboard threshold, the text-watcher flag, the registered surface views and the
 * previous masks. The 300 ms and 50 ms waits depend on results posted to the main looper, so those
 * results can only arrive during a wait when the caller runs on another thread.
 */
package app.monitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.PixelCopy.OnPixelCopyFinishedListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import pro.userx.server.model.response.VideoQuality;
import userx.UiHelper;
import app.util.AppUtils;
import app.window.BitmapCreator;

public final class ScreenshotUtils {
    /**
     * Zero means not yet computed. drawWindows sets it once to 100 dp in pixels, so densityDpi 480
     * gives 480 / 160 * 100 = 300 px, and any later capture reuses that value.
     */
    public static final AtomicInteger keyboardThreshold = new AtomicInteger(0);
    /**
     * The output bitmap, reused across frames and handed back to callers, so the next capture
     * draws over the bitmap a caller already holds.
     */
    public static Bitmap mainBitmapCache = null;
    /**
     * A scratch target for window PixelCopy. It is erased after each window so the next window
     * starts transparent.
     */
    public static Bitmap pixelCopyBitmapCache = null;
    public static final KeyboardTextWatcher keyboardTextWatcher = new KeyboardTextWatcher();
    /**
     * Set once the watcher has been attached while the keyboard is visible. It is reset when the
     * keyboard hides, so the next time the keyboard shows the watcher is attached again.
     */
    public static final AtomicBoolean textWatcherInjected = new AtomicBoolean(false);
    public static final AtomicBoolean keyboardShown = new AtomicBoolean(false);
    /**
     * Registered surface views. drawUserSurfaceViews drops any that are detached, belong to
     * another activity or are not visible.
     */
    public static final List<SurfaceView> userSurfaceViews = Collections.synchronizedList(new ArrayList<>());
    /**
     * Mask rectangles of the last window drawn. They are painted again on the next window,
     * including the first window of the next frame, and are refilled only when keepHighlightRects
     * is on.
     */
    public static final List<Rect> cachedHighlightRects = Collections.synchronizedList(new ArrayList<>());

    /**
     * Returns the shared cached bitmap, or null when no activity can be found or drawWindows never
     * assigns one. A null activity falls back to the tracked current activity.
     */
    public static Bitmap captureScreenshot(ArrayList<ViewInfo> trackedWindows, Activity activity, boolean keyboardTracking, boolean drawTimestamp, VideoQuality videoQuality, boolean checkSecureFlag) {
        final Activity selectedActivity;
        if (activity == null) {
            final Activity currentActivity = ActivityTracker.getCurrentActivity();
            if (currentActivity == null) return null;
            selectedActivity = currentActivity;
        } else {
            selectedActivity = activity;
        }
        // A one-element array lets drawWindows hand the bitmap back. It stays null when
        // drawWindows returns before assigning it, for example when the computed size is zero.
        final Bitmap[] bitmapMain = new Bitmap[]{null};
        final WebView cachedWebView = WebViewMaskTracker.getCachedWebView(selectedActivity);
        if (cachedWebView != null) {
            try {
                // A new latch is made for every capture. await blocks for at most 300 ms; on
                // timeout, drawing still goes ahead and only a warning is logged.
                WebViewMaskTracker.hideLatch = new CountDownLatch(1);
                new Handler(UserXSdk.getApplication().getMainLooper()).post(new WebViewLoadWatcher(cachedWebView));
                boolean countWaitSuccess = WebViewMaskTracker.hideLatch.await(300, TimeUnit.MILLISECONDS);
                if (!countWaitSuccess) {
                    UserXLog.logWarning("USERX:WEBVIEW: Unable to get WebView hidden elements. Possible leak of personal data.");
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        try {
            // Any failure is logged and swallowed, so the caller still receives whatever bitmap
            // was assigned, possibly drawn only in part.
            drawWindows(trackedWindows, selectedActivity, bitmapMain, videoQuality, keyboardTracking, drawTimestamp, checkSecureFlag);
        } catch (Throwable th2) {
            UserXLog.logExceptionError("ScreenshotUtils", th2);
        }
        return bitmapMain[0];
    }

    /**
     * Builds mask rectangles in window coordinates for every tracked view that is alive, shown,
     * attached and in the same window as viewInfo. Each rectangle is the view's location and size,
     * moved down by the root scroll offset and grown by highlightPadding on every side. For
     * example, a 100x40 view at (10,200) with scroll 30 and padding 5 gives (5,225,115,275).
     */
    public static ArrayList<Rect> getVisibleViewRects(ArrayList<WeakReference<View>> trackedViews, ViewInfo viewInfo) {
        ArrayList<Rect> result = new ArrayList<>();
        Rect rect = new Rect();
        View rootView = viewInfo.view;
        // The visible display frame is used only in the inset comparison below.
        rootView.getWindowVisibleDisplayFrame(rect);
        int scrollOffset = 0;
        try {
            // The scroll offset is read by reflection. If the field is missing, holds something
            // other than an Integer, or access fails, the offset stays 0.
            Field field = ReflectionUtils.findField(rootView.getClass(), "mRootScrollY");
            if (field != null) {
                field.setAccessible(true);
                Object fieldValue = field.get(rootView);
                scrollOffset = fieldValue instanceof Integer ? (Integer) fieldValue : 0;
            }
        } catch (Exception ignored) {
        }
        for (WeakReference<View> viewReference : trackedViews) {
            Rect calculatedRect = null;
            View childView = viewReference.get();
            // If either window id is null the view passes the same-window test, so only two known,
            // differing ids exclude it.
            if (childView != null && childView.isShown() && childView.isAttachedToWindow() && (childView.getWindowId() == null || rootView.getWindowId() == null || childView.getWindowId().equals(rootView.getWindowId()))) {
                int[] internalOffset = new int[2];
                childView.getLocationInWindow(internalOffset);
                calculatedRect = new Rect(
                        internalOffset[0],
                        internalOffset[1],
                        childView.getWidth() + internalOffset[0],
                        internalOffset[1] + childView.getHeight()
                );

                if (Math.max(viewInfo.bounds.top - rect.top, viewInfo.bounds.bottom - rect.bottom) > 100) {
                    int height = calculatedRect.bottom - calculatedRect.top;
                    calculatedRect.top = internalOffset[1];
                    calculatedRect.bottom = calculatedRect.top + height;
                }
                calculatedRect.top += scrollOffset;
                calculatedRect.bottom += scrollOffset;
                // A padding of zero or less leaves the rectangle exactly at the view's bounds.
                int highlightPadding = UserXSdk.instance.config.highlightPadding;
                if (highlightPadding > 0) {
                    calculatedRect.top -= highlightPadding;
                    calculatedRect.bottom += highlightPadding;
                    calculatedRect.left -= highlightPadding;
                    calculatedRect.right += highlightPadding;
                }
            }
            if (calculatedRect != null) {
                result.add(calculatedRect);
            }
        }
        return result;
    }

    /**
     * Copies each qualifying registered SurfaceView into a new bitmap with PixelCopy and draws it
     * on the window canvas through drawOccludedView. Views that fail the attach, activity or
     * visibility check are collected and removed after the loop, because removing them inside the
     * for-each would break the iteration.
     */
    @SuppressLint("NewApi")
    public static void drawUserSurfaceViews(Activity activity, Canvas canvas) {
        ArrayList<SurfaceView> useless = new ArrayList<>();
        for (SurfaceView view : userSurfaceViews) {
            if (view.isAttachedToWindow() && view.getContext() == activity && view.getVisibility() == View.VISIBLE) {
                try {
                    // A view with zero width or height makes createBitmap throw. That is caught as
                    // a warning, and the view stays registered.
                    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    AtomicBoolean bitmapTaked = new AtomicBoolean(false);
                    // The generation id changes when the bitmap's pixels change, so comparing it
                    // after the request shows whether the copy actually wrote anything.
                    int generationId = bitmap.getGenerationId();
                    CountDownLatch latch = new CountDownLatch(1);
                    PixelCopy.request(view, bitmap, new OnPixelCopyFinishedListener() {
                        @Override
                        public void onPixelCopyFinished(int result) {
                            bitmapTaked.set(true);
                            latch.countDown();
                        }
                    }, new Handler(Looper.getMainLooper()));
                    // If the id already moved, the copy finished at once. Otherwise the code waits
                    // up to 50 ms, and an unchanged id cancels the copy even when the callback
                    // ran. The view is therefore drawn only when the callback fired and the id
                    // changed.
                    if (bitmap.getGenerationId() > generationId) {
                        bitmapTaked.set(true);
                    } else {
                        latch.await(50, TimeUnit.MILLISECONDS);
                        if (bitmap.getGenerationId() == generationId) {
                            bitmapTaked.set(false);
                        }
                    }
                    if (bitmapTaked.get()) {
                        drawOccludedView(view, bitmap, canvas);
                    } else {
                        UserXLog.logDebugInfo("ScreenshotUtils", "drawUserDefinedSurfaceViews, bitmapTaked is false");
                    }
                } catch (Exception e) {
                    UserXLog.logDebugWarning("ScreenshotUtils", "Unable to draw user defined surface view!");
                }
            } else {
                useless.add(view);
            }
        }
        if (userSurfaceViews.removeAll(useless)) {
            UserXLog.logDebugInfo("ScreenshotUtils", "released " + useless.size() + " user defined surface views");
        }
    }

    /**
     * Walks up from the surface view through each ancestor ViewGroup. At every level it clears, in
     * the surface bitmap, where each sibling's global visible rectangle, shifted by the surface
     * view's origin, overlaps the surface view's visible rectangle. At the root, where the parent
     * is not a ViewGroup, it draws the result at the visible rectangle's top-left. After each
     * level the group itself becomes the view to skip, so its own siblings are checked next.
     */
    public static void drawOccludedView(View surfaceView, Bitmap surfaceBitmap, Canvas canvas) {
        Rect visibleRect = new Rect();
        Point offset = new Point();
        surfaceView.getGlobalVisibleRect(visibleRect, offset);
        Canvas surfaceBitmapCanvas = new Canvas(surfaceBitmap);
        while (true) {
            ViewParent viewParent = surfaceView.getParent();
            if (viewParent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) viewParent;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child != surfaceView) {
                        Rect rect = new Rect();
                        child.getGlobalVisibleRect(rect);
                        rect.left -= offset.x;
                        rect.right -= offset.x;
                        rect.top -= offset.y;
                        rect.bottom -= offset.y;
                        Rect cloneRect = new Rect(visibleRect);
                        if (cloneRect.intersect(rect)) {
                            // The paint is created once and shared through PaintCache. CLEAR mode
                            // makes the covered pixels transparent.
                            if (PaintCache.clearPaint == null) {
                                PaintCache.clearPaint = new Paint();
                                PaintCache.clearPaint.setStyle(Paint.Style.FILL);
                                PaintCache.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                            }
                            surfaceBitmapCanvas.drawRect(cloneRect, PaintCache.clearPaint);
                        }
                    }
                }
                surfaceView = group;
            } else {
                // The canvas here is the window canvas that drawWindows has already translated and
                // scaled.
                canvas.drawBitmap(surfaceBitmap, visibleRect.left, visibleRect.top, null);
                return;
            }
        }
    }

    /**
     * Does the actual rendering and returns the bitmap through bitmap[0]. It returns early without
     * drawing when the activity is null, the computed size is zero, or the Flutter copy succeeds.
     */
    public static void drawWindows(List<ViewInfo> trackedWindowList, Activity selectedActivity, Bitmap[] bitmap, VideoQuality videoQuality, boolean keyboardTracking, boolean drawTimestamp, boolean checkSecureFlag) {
        List<ViewInfo> viewInfoList;
        if (selectedActivity == null) return;
        // A null or empty list falls back to the activity's root windows.
        if (trackedWindowList == null || trackedWindowList.isEmpty()) {
            viewInfoList = UiHelper.getRootWindows(selectedActivity);
        } else {
            viewInfoList = trackedWindowList;
        }
        // The largest right and bottom edges among the windows give the full area that covers all
        // of them.
        int maxWidth = Integer.MIN_VALUE;
        int maxHeight = Integer.MIN_VALUE;
        for (ViewInfo viewInfo : viewInfoList) {
            if (viewInfo.bounds.right > maxWidth) {
                maxWidth = viewInfo.bounds.right;
            }
            if (viewInfo.bounds.bottom > maxHeight) {
                maxHeight = viewInfo.bounds.bottom;
            }
        }
        int targetTabletWidth = 250;
        // The scale divisor is the smaller of width/250 and the quality value, so the bitmap is
        // never narrower than 250 px. For example, width 1080 with quality 3 gives min(4.32, 3) =
        // 3 and a 360 px width, while width 600 gives 2.4 and a 250 px width.
        float downscale = Math.min((maxWidth * 1.0f) / targetTabletWidth, videoQuality.getValue());

        int mMainBitmapWidth = (int) (maxWidth / downscale);
        int mMainBitmapHeight = (int) (maxHeight / downscale);
        // If either size is zero, all drawing is skipped and bitmap[0] stays null.
        if (!(mMainBitmapWidth == 0 || mMainBitmapHeight == 0)) {
            if (mainBitmapCache == null) {
                mainBitmapCache = Bitmap.createBitmap(mMainBitmapWidth, mMainBitmapHeight, Bitmap.Config.ARGB_8888);
            } else if (mainBitmapCache.getWidth() != mMainBitmapWidth || mainBitmapCache.getHeight() != mMainBitmapHeight) {
                try {
                    mainBitmapCache.reconfigure(mMainBitmapWidth, mMainBitmapHeight, mainBitmapCache.getConfig());
                } catch (Exception e) {
                    mainBitmapCache = Bitmap.createBitmap(mMainBitmapWidth, mMainBitmapHeight, Bitmap.Config.ARGB_8888);
                    UserXLog.logErrorWithThrowable("ScreenshotUtils", "bitmapCachedMain.reconfigure error! Create new bitmap.", e);
                }
            }

            bitmap[0] = mainBitmapCache;

            // PixelCopy from a Window requires API 26, so both the Flutter path and the window
            // copy path below are limited to Oreo and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    // When a Flutter surface view is found under the content root, it is copied
                    // straight into the main bitmap, which PixelCopy scales to fit. A successful
                    // copy returns at once and skips window drawing, masks, the keyboard cover and
                    // the timestamp.
                    Class<?> mFlutterSurfaceView = ReflectionUtils.forName("io.flutter.embedding.android.FlutterSurfaceView");
                    if (mFlutterSurfaceView != null) {
                        View flutterSurfaceView = UiHelper.findViewOfType(((ViewGroup) selectedActivity.findViewById(android.R.id.content)).getChildAt(0), mFlutterSurfaceView);
                        if (flutterSurfaceView != null) {
                            int generationId = mainBitmapCache.getGenerationId();
                            CountDownLatch latch = new CountDownLatch(1);
                            PixelCopy.request((SurfaceView) flutterSurfaceView, mainBitmapCache, new LatchPixelCopyListener(latch), new Handler(Looper.getMainLooper()));
                            // An id that moved right away, or within the 50 ms wait, counts as
                            // success. An unchanged id falls through to normal window drawing.
                            if (mainBitmapCache.getGenerationId() > generationId) return;
                            latch.await(50, TimeUnit.MILLISECONDS);
                            if (mainBitmapCache.getGenerationId() != generationId) return;
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            Bitmap activityBitmap = bitmap[0];
            KeyboardInfo keyboardInfo;
            if (keyboardTracking) {
                // Computed once from screen density. For example, density 420 gives a threshold of
                // 263 px.
                if (keyboardThreshold.get() == 0) {
                    keyboardThreshold.set(Math.round((((float) selectedActivity.getResources().getDisplayMetrics().densityDpi) / 160.0f) * 100.0f));
                }
                View rootView = ((ViewGroup) selectedActivity.findViewById(android.R.id.content)).getChildAt(0);
                if (rootView != null) {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    View windowView = rootView.getRootView();
                    int rootViewHeight = windowView.getHeight();
                    // the part of the window hidden from the visible frame is taken as the keyboard
                    int heightDiff = rootViewHeight - r.height();
                    // For example, a 2400 px window with a 1500 px visible frame gives a
                    // difference of 900, which is above a 300 threshold, so the keyboard is
                    // recorded as 900 high with its bottom at 2400.
                    keyboardInfo = heightDiff > keyboardThreshold.get() ? new KeyboardInfo(heightDiff, rootViewHeight, windowView.getWidth()) : new KeyboardInfo();
                } else {
                    keyboardInfo = new KeyboardInfo();
                }
            } else {
                keyboardInfo = new KeyboardInfo();
            }
            // Controlled by the config flag, not the keyboardTracking argument. When that argument
            // is false, keyboardInfo is never visible, so this branch can only release the flag.
            if (UserXSdk.instance.config.keyboardTracking) {
                try {
                    final boolean keyboardVisible = keyboardInfo.visible;
                    if (keyboardVisible && !textWatcherInjected.get()) {
                        textWatcherInjected.set(true);
                        ViewGroup decorView = ((ViewGroup) selectedActivity.findViewById(android.R.id.content));
                        View decorChildAt = decorView.getChildAt(0);
                        if (decorChildAt != null) {

                            ArrayList<EditText> editTexts = new ArrayList<>();

                            // Only the content root itself, or one findViewByClass lookup for each
                            // of its direct children, is searched.
                            if (EditText.class.isInstance(decorChildAt)) {
                                editTexts.add((EditText) decorChildAt);
                            } else {
                                if (decorChildAt instanceof ViewGroup) {
                                    ViewGroup viewGroup = (ViewGroup) decorChildAt;
                                    int count = viewGroup.getChildCount();
                                    for (int i = 0; i < count; i++) {
                                        View childAt = viewGroup.getChildAt(i);
                                        EditText editText = (EditText) UiHelper.findViewByClass(childAt, EditText.class);
                                        if (editText != null) {
                                            editTexts.add(editText);
                                        }
                                    }
                                }
                            }

                            for (EditText editText : editTexts) {
                                // Removing the watcher first keeps it from being registered twice
                                // on a field that already has it.
                                editText.removeTextChangedListener(keyboardTextWatcher);
                                editText.addTextChangedListener(keyboardTextWatcher);
                            }
                        }
                        UserXLog.logDebugInfo("ScreenshotUtils", "Text watcher injected");
                    } else if (!keyboardVisible && textWatcherInjected.get()) {
                        // Releasing only clears the flag; the watchers stay attached to their
                        // fields.
                        textWatcherInjected.set(false);
                        UserXLog.logDebugInfo("ScreenshotUtils", "Release text watcher");
                    }
                } catch (Exception e) {
                    UserXLog.logErrorWithThrowable("ScreenshotUtils", "error in getKeyboardInfo!", e);
                }
            }
            // Published in a shared flag so other code can read the keyboard state of the latest
            // frame.
            keyboardShown.set(keyboardInfo.visible);

            // The counter only marks the first window, which drawMasks uses to decide how to draw
            // WebView masks.
            int windowCounter = 0;
            for (ViewInfo viewInfo : viewInfoList) {
                boolean secure;
                if (checkSecureFlag) {
                    boolean hasAttr;
                    // The Window is found by reflection through mWindow or the outer-instance
                    // field this$0. Anything that is not a Window is treated as not secure.
                    Object mw = ReflectionUtils.getFieldValue(viewInfo.view, "mWindow");
                    if (mw == null) {
                        mw = ReflectionUtils.getFieldValue(viewInfo.view, "this$0");
                    }
                    if (mw instanceof Window) {
                        hasAttr = (((Window) mw).getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == WindowManager.LayoutParams.FLAG_SECURE;
                    } else {
                        hasAttr = false;
                    }
                    secure = hasAttr;
                } else {
                    secure = false;
                }
                boolean isFirstWindow = windowCounter == 0;
                windowCounter++;
                try {
                    WindowManager.LayoutParams layoutParams = viewInfo.layoutParams;
                    Rect rect = viewInfo.bounds;
                    View windowView = viewInfo.view;
                    // A dimming window darkens everything drawn so far with black at alpha 255 *
                    // dimAmount, for example 153 for a dim amount of 0.6.
                    if ((layoutParams.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
                        new Canvas(activityBitmap).drawARGB((int) (255 * viewInfo.layoutParams.dimAmount), 0, 0, 0);
                    }
                    int[] xy = new int[2];
                    windowView.getLocationInWindow(xy);
                    Canvas rootwindowCanvas = new Canvas(activityBitmap);
                    // The translation places the window at its scaled bounds plus the view's y
                    // offset. The scale after it lets later drawing use unscaled window pixels.
                    rootwindowCanvas.translate(rect.left / downscale, (rect.top + xy[1]) / downscale);
                    rootwindowCanvas.scale(1.0f / downscale, 1.0f / downscale);
                    if (secure) {
                        // A secure window is filled over its full size with the mask paint.
                        // continue then skips every other step for it: content, WebView masks,
                        // tracked rectangles and surface views.
                        rootwindowCanvas.drawRect(xy[0] + windowView.getWidth(), xy[1] + windowView.getHeight(),
                                xy[0], xy[1], PaintCache.getPaint());
                        continue;
                    }
                    // A copy of the tracked views is iterated, so changes made to the shared list
                    // during the walk cannot interfere.
                    ArrayList<Rect> trackedAndVisible = getVisibleViewRects(new ArrayList<>(UserXSdk.trackedViews), viewInfo);
                    // Below API 26, compat mode is forced because window PixelCopy is unavailable.
                    boolean compatMode = UserXSdk.instance.config.compatMode || Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
                    // The window background is drawn first on every path, so a failed copy still
                    // leaves the background.
                    Drawable decorDrawable = windowView.getBackground();
                    if (decorDrawable != null) {
                        decorDrawable.draw(rootwindowCanvas);
                    }
                    if (!compatMode) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Window mWindow = (Window) ReflectionUtils.getFieldValue(windowView, "mWindow");
                            if (mWindow != null) {
                                try {
                                    int pWidth = windowView.getMeasuredWidth();
                                    int pHeight = windowView.getMeasuredHeight();
                                    // A window that has not been measured falls back to its
                                    // bounds' right and bottom edges as the copy size.
                                    if (pWidth == 0 || pHeight == 0) {
                                        pWidth = rect.right;
                                        pHeight = rect.bottom;
                                    }
                                    if (pixelCopyBitmapCache == null) {
                                        pixelCopyBitmapCache = BitmapCreator.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
                                    } else if (pixelCopyBitmapCache.getWidth() != pWidth || pixelCopyBitmapCache.getHeight() != pHeight) {
                                        try {
                                            pixelCopyBitmapCache.reconfigure(pWidth, pHeight, mainBitmapCache.getConfig());
                                        } catch (Exception e) {
                                            pixelCopyBitmapCache = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
                                            UserXLog.logErrorWithThrowable("ScreenshotUtils", "bitmapCachedPixelCopy.reconfigure error! Create new bitmap.", e);
                                        }
                                    }
                                    int generationId = pixelCopyBitmapCache.getGenerationId();
                                    CountDownLatch latch = new CountDownLatch(1);
                                    // The window is copied at full size into the scratch bitmap
                                    // and drawn at (0,0) on the scaled canvas, which shrinks it to
                                    // fit.
                                    PixelCopy.request(mWindow, pixelCopyBitmapCache, new LatchPixelCopyListenerAlt(latch), new Handler(Looper.getMainLooper()));
                                    // Same generation-id test as for surface views. A copy that
                                    // arrives after the 50 ms wait is ignored and treated as a
                                    // failure.
                                    if (pixelCopyBitmapCache.getGenerationId() > generationId) {
                                        compatMode = false;
                                    } else {
                                        latch.await(50, TimeUnit.MILLISECONDS);
                                        // an unchanged generation id means the copy did not arrive in time
                                        if (pixelCopyBitmapCache.getGenerationId() == generationId)
                                            compatMode = true;
                                    }
                                    if (!compatMode) {
                                        rootwindowCanvas.drawBitmap(pixelCopyBitmapCache, 0, 0, null);
                                    }
                                    pixelCopyBitmapCache.eraseColor(0);
                                } catch (Exception e) {
                                    compatMode = true;
                                }
                            } else {
                                compatMode = true;
                            }
                        }
                    }
                    // On API 26 and later, the View.draw fallback runs only when compatOnModernApi
                    // allows it; otherwise a failed copy leaves only the background for that
                    // window.
                    if (compatMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        compatMode = UserXSdk.instance.config.compatOnModernApi;
                    }
                    if (compatMode) {
                        try {
                            windowView.draw(rootwindowCanvas);
                        } catch (Exception re) {
                            UserXLog.logDebugError("ScreenshotUtils", "View.draw in compat logic error! Msg: " + re.getMessage());
                        }
                    }
                    // WebView masks are painted after the window content so that they cover it.
                    WebViewMaskTracker.drawMasks(selectedActivity, isFirstWindow, xy, rootwindowCanvas);
                    for (Rect visibleRect : trackedAndVisible) {
                        rootwindowCanvas.drawRect(visibleRect, PaintCache.getPaint());
                    }
                    // The previous window's masks are painted again before the cache is replaced
                    // with this window's rectangles.
                    for (Rect cachedHighlightRect : cachedHighlightRects) {
                        rootwindowCanvas.drawRect(cachedHighlightRect, PaintCache.getPaint());
                    }
                    cachedHighlightRects.clear();
                    if (UserXSdk.instance.config.keepHighlightRects) {
                        cachedHighlightRects.addAll(trackedAndVisible);
                    }
                    // Map frames are captured only on the View.draw path.
                    if (compatMode) {
                        MapSnapshotter.captureFrame(windowView, rootwindowCanvas);
                    }
                    try {
                        MapSnapshotter.captureYandexMap(selectedActivity, rootwindowCanvas);
                    } catch (Exception e) {
                        UserXLog.logErrorWithThrowable("MapsService", "drawYandexMap error!", e);
                    }
                    // Surface views are drawn last, after every mask for this window.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        drawUserSurfaceViews(selectedActivity, rootwindowCanvas);
                    }
                } catch (Throwable th) {
                    // A failure in one window is logged, and the loop goes on with the next
                    // window.
                    UserXLog.logErrorWithThrowable("ScreenshotUtils", "DrawRootsToBitmapError!", th);
                }
            }

            // The keyboard area is covered with a black band labelled with text. It uses the same
            // divisor as downscale, so coordinates are in unscaled window pixels.
            if (keyboardInfo.visible) {
                Canvas canvas = new Canvas(activityBitmap);
                float scaleFactor = Math.min(videoQuality.getValue(), ((float) maxWidth) / ((float) 250));
                canvas.scale(1.0f / scaleFactor, 1.0f / scaleFactor);
                float keyboardTop = keyboardInfo.bottom - keyboardInfo.height;
                float keyboardBottom = keyboardInfo.bottom;
                final float screenWidth = keyboardInfo.width;
                if (PaintCache.blackPaint == null) {
                    PaintCache.blackPaint = new Paint();
                    PaintCache.blackPaint.setStyle(Paint.Style.FILL);
                    PaintCache.blackPaint.setColor(Color.BLACK);
                }
                canvas.drawRect(0, keyboardTop, screenWidth, keyboardBottom, PaintCache.blackPaint);
                final float textPosX = keyboardInfo.width / 2 - 100;
                // The label sits 100 px left of center, at five sixths of the keyboard's bottom
                // edge. For example, a bottom of 2400 puts it at y 2000.
                final float textPosY = keyboardInfo.bottom - keyboardInfo.bottom / 6;
                if (PaintCache.textPaint == null) {
                    PaintCache.textPaint = new Paint();
                    PaintCache.textPaint.setStyle(Paint.Style.FILL);
                    PaintCache.textPaint.setColor(Color.WHITE);
                    PaintCache.textPaint.setTextSize(50);
                }
                canvas.drawText("Keyboard", textPosX, textPosY, PaintCache.textPaint);
            }
            // Draws a 50 px translucent gray bar across the system display width, then the current
            // time in the default locale and time zone, starting 250 px left of center.
            if (drawTimestamp) {
                Canvas timestampCanvas = new Canvas(activityBitmap);
                float scaleFactor = Math.min(videoQuality.getValue(), ((float) maxWidth) / ((float) 250));
                timestampCanvas.scale(1.0f / scaleFactor, 1.0f / scaleFactor);
                Paint rectPaint = new Paint();
                rectPaint.setStyle(Paint.Style.FILL);
                rectPaint.setColor(Color.GRAY);
                rectPaint.setAlpha(150);
                timestampCanvas.drawRect(0, 0, Resources.getSystem().getDisplayMetrics().widthPixels, 50, rectPaint);
                Paint textPaint = new Paint();
                textPaint.setColor(Color.WHITE);
                textPaint.setTextSize(40);
                DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss z");
                String date = dateFormat.format(new Date(AppUtils.currentTimeMillisSafe()));
                float x = Resources.getSystem().getDisplayMetrics().widthPixels / 2 - 250;
                float y = 40;
                timestampCanvas.drawText(date, x, y, textPaint);
            }
        }
    }

}
