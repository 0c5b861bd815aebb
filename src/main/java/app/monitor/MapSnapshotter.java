package app.monitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Stores map content for screenshots, since map surfaces do not show up in a plain view draw.
 */
public final class MapSnapshotter {
    public static boolean enabled;
    /**
     * -1 means no map view id is set; the same value never matches, as View.NO_ID is also -1.
     */
    public static int mapViewId = -1;
    public static long minIntervalMs = 1000;
    public static WeakReference<Object> mapViewRef;
    public static WeakReference<Object> viewRef;
    public static WeakReference<Object> mapFragmentRef;
    public static long lastCaptureTime;
    /**
     * Null when the Google Maps classes cannot be loaded, so snapshot requests then fail and are
     * only logged.
     */
    public static final Object snapshotCallback;
    public static Bitmap cachedBitmap;

    public static final AtomicInteger lastHash = new AtomicInteger(0);
    public static WeakReference<Object> yandexViewRef;
    public static Bitmap yandexBitmap = null;
    public static final AtomicLong lastYandexCopyTime = new AtomicLong(0);
    public static final AtomicLong yandexCopyIntervalMs = new AtomicLong(1000);
    public static final AtomicBoolean cameraCheckEnabled = new AtomicBoolean(true);

    static {
        Object callback = null;
        try {
            Class<?> callbackClass = ReflectionUtils.forName("com.google.android.gms.maps.GoogleMap$SnapshotReadyCallback");
            if (callbackClass != null) {
                callback = Proxy.newProxyInstance(
                        callbackClass.getClassLoader(),
                        new Class[]{callbackClass},
                        new SnapshotReadyHandler()
                );
            }
        } catch (Throwable ignored) {
            // Ignore exceptions if Google Maps not available
        }
        snapshotCallback = callback;
    }

    /**
     * Walks the tree and draws the cached map bitmap at the map's place in the window. Once the
     * map is drawn, visible views after it in the walk are drawn on top so overlays stay visible.
     */
    public static void drawCachedViews(View view, View gmapsView, AtomicBoolean isCacheUsed, Canvas canvas) {
        if (((view.getId() == mapViewId && view.getId() != -1) || view == gmapsView) && cachedBitmap != null) {
            int[] pos = new int[2];
            view.getLocationInWindow(pos);
            canvas.drawBitmap(cachedBitmap, pos[0], pos[1], null);
            isCacheUsed.set(true);
        } else {
            if (view.isShown()) {
                if (isCacheUsed.get()) {
                    int[] pos = new int[2];
                    view.getLocationInWindow(pos);
                    canvas.save();
                    canvas.translate(pos[0], pos[1]);
                    view.draw(canvas);
                    canvas.restore();
                }
                // Children are walked only until the map has been found.
                if (view instanceof ViewGroup && !isCacheUsed.get()) {
                    ViewGroup parent = (ViewGroup) view;
                    for (int i = 0; i < parent.getChildCount(); ++i) {
                        drawCachedViews(parent.getChildAt(i), gmapsView, isCacheUsed, canvas);
                    }
                }
            }
        }
    }

    /**
     * True when the map view, found by id or reference, is shown and has some area on screen.
     */
    public static boolean containsVisibleTarget(View view, View gmapsView) {
        boolean result = false;
        if ((view.getId() == mapViewId && view.getId() != -1) || view == gmapsView) {
            Rect rect = new Rect();
            if (view.isShown() && view.getGlobalVisibleRect(rect)) {
                result = true;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            // Stops at the first child that holds a visible map.
            for (int i = 0; !result && i < parent.getChildCount(); ++i) {
                result = containsVisibleTarget(parent.getChildAt(i), gmapsView);
            }
        }
        return result;
    }

    @SuppressLint("NewApi")
    public static void captureYandexMap(Activity activity, Canvas canvas) throws InterruptedException {
        // PixelCopy needs API 24.
        if (Build.VERSION.SDK_INT < 24) return;

        View view = null;
        if (yandexViewRef != null && yandexViewRef.get() != null) {
            view = (View) yandexViewRef.get();
            // A view that was detached, belongs to another activity or is not visible is forgotten
            // with its bitmap.
            if (!view.isAttachedToWindow() || view.getContext() != activity || view.getVisibility() != View.VISIBLE) {
                yandexViewRef = null;
                yandexBitmap = null;
                view = null;
            }
        }

        if (view == null) return;

        View glView = (View) ReflectionUtils.getFieldValue(view, "platformGLView");
        if (glView == null) return;

        Class<?> glViewClass = ReflectionUtils.forName("com.yandex.runtime.view.PlatformGLSurfaceView");
        if (glViewClass == null || !glViewClass.isInstance(glView)) return;

        int width = glView.getWidth();
        int height = glView.getHeight();

        // The bitmap is reused between frames; on resize it is reconfigured, or made again if that
        // fails.
        if (yandexBitmap == null) {
            yandexBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else if (yandexBitmap.getWidth() != width || yandexBitmap.getHeight() != height) {
            try {
                yandexBitmap.reconfigure(width, height, yandexBitmap.getConfig());
            } catch (Exception exception) {
                yandexBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                UserXLog.logErrorWithThrowable("MapsService", "yandexMapCahcedBitmap.reconfigure error! Create new bitmap.", exception);
            }
        }

        long currentTime = System.currentTimeMillis();
        long lastTime = lastYandexCopyTime.get();
        // Within the copy interval the last copied frame is drawn again instead of a new copy.
        if (currentTime - lastTime < yandexCopyIntervalMs.get()) {
            Rect bounds = new Rect();
            view.getGlobalVisibleRect(bounds);
            canvas.drawBitmap(yandexBitmap, bounds.left, bounds.top, null);
        } else {
            // The camera-position hash is compared only when cameraCheckEnabled is false.
            if (!cameraCheckEnabled.get()) {
                Object map = ReflectionUtils.invokeMethod(view, "getMap");
                if (map != null) {
                    Object cameraPosition = ReflectionUtils.invokeMethod(map, "getCameraPosition");
                    if (cameraPosition != null) {
                        String cameraState = "";
                        try {
                            JSONObject state = new JSONObject();
                            state.put("zoom", ReflectionUtils.getFieldValue(cameraPosition, "zoom"));
                            state.put("azimuth", ReflectionUtils.getFieldValue(cameraPosition, "azimuth"));
                            state.put("tilt", ReflectionUtils.getFieldValue(cameraPosition, "tilt"));
                            Object target = ReflectionUtils.getFieldValue(cameraPosition, "target");
                            if (target != null) {
                                state.put("latitude", ReflectionUtils.getFieldValue(target, "latitude"));
                                state.put("longitude", ReflectionUtils.getFieldValue(target, "longitude"));
                            }
                            cameraState = state.toString();
                        } catch (Exception ignored) {
                            // Ignore exceptions
                        }
                        // A failed JSON build leaves an empty state, so its hash is compared like
                        // any other.
                        int newHash = cameraState.hashCode();
                        // A changed camera position draws the cached frame instead of copying a new one
                        if (newHash != lastHash.get()) {
                            lastHash.set(newHash);
                            Rect bounds = new Rect();
                            view.getGlobalVisibleRect(bounds);
                            canvas.drawBitmap(yandexBitmap, bounds.left, bounds.top, null);
                            return;
                        }
                    }
                }
            }

            AtomicBoolean copiedSuccessfully = new AtomicBoolean(false);
            // The bitmap generation id rising shows that the copy has written pixels.
            int oldGenId = yandexBitmap.getGenerationId();
            CountDownLatch latch = new CountDownLatch(1);

            PixelCopy.request((SurfaceView) glView, yandexBitmap, copyResult -> {
                copiedSuccessfully.set(true);
                latch.countDown();
            }, new Handler(Looper.getMainLooper()));

            // lastYandexCopyTime moves on only here, so a copy seen only after the wait does not
            // reset the interval.
            if (yandexBitmap.getGenerationId() > oldGenId) {
                lastYandexCopyTime.set(System.currentTimeMillis());
                copiedSuccessfully.set(true);
            } else {
                // Waits at most 50 ms for the callback; the callback runs on the main looper, so
                // this must not be the main thread or it always times out.
                latch.await(50, TimeUnit.MILLISECONDS);
                if (yandexBitmap.getGenerationId() == oldGenId) {
                    copiedSuccessfully.set(false);
                }
            }

            // With no new pixels nothing is drawn over the canvas.
            if (!copiedSuccessfully.get()) return;

            ScreenshotUtils.drawOccludedView(view, yandexBitmap, canvas);
        }
    }

    /**
     * Finds the Google map view, directly or from a resumed SupportMapFragment, asks for a fresh
     * snapshot at most once per minIntervalMs and draws the cached one.
     */
    public static void captureFrame(View view, Canvas canvas) {
        View gmapsView = null;
        if (MapSnapshotter.mapViewRef != null) {
            gmapsView = (View) MapSnapshotter.mapViewRef.get();
        } else if (MapSnapshotter.mapFragmentRef != null) {
            Object mapFragment = mapFragmentRef.get();
            if (mapFragment != null) {
                try {
                    if ((Boolean) SupportMapFragment.class.getMethod("isResumed").invoke(mapFragment)) {
                        gmapsView = (View) SupportMapFragment.class.getMethod("getView").invoke(mapFragment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (MapSnapshotter.enabled && (MapSnapshotter.mapViewId != -1 || gmapsView != null)) {
            if (System.currentTimeMillis() - MapSnapshotter.lastCaptureTime > MapSnapshotter.minIntervalMs &&
                    MapSnapshotter.containsVisibleTarget(view, gmapsView)) {
                try {
                    Class<?> googleMapCallbackClass = ReflectionUtils.forName("com.google.android.gms.maps.GoogleMap$SnapshotReadyCallback");
                    Class<?> googleMapClass = ReflectionUtils.forName("com.google.android.gms.maps.GoogleMap");
                    // The result arrives later through snapshotCallback, so this frame draws the
                    // bitmap from an earlier snapshot.
                    googleMapClass.getDeclaredMethod("snapshot", googleMapCallbackClass, Bitmap.class)
                            .invoke(viewRef.get(), snapshotCallback, cachedBitmap);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Set even when the snapshot call throws, so a failing call is still tried only
                // once per interval.
                MapSnapshotter.lastCaptureTime = System.currentTimeMillis();
            }
            drawCachedViews(view, gmapsView, new AtomicBoolean(false), canvas);
        }
    }
}
