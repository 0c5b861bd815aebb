/*
 * Sits in front of an activity's original window callback, forwarding window callbacks to it while
 * recording touches and some key releases. dispatchTouchEvent turns each touch pointer into a
 * ScreenGroup of timestamped points kept in pointerGroups at that pointer's index. It appends
 * points on moves and hands the group to onGestureFinished when that pointer lifts, which reports
 * it as a swipe, long tap or tap. Touch downs, fast moves, swipes and scroll changes on
 * RecyclerView or ScrollView children ask the screen recorder's delegate to schedule a screenshot.
 * resetCallback puts the original callback back on the window, and lock guards pointerGroups
 * across the touch handlers.
 */
package app.monitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import lists.ListUtils;
import userx.GestureType;
import userx.UiHelper;

public final class GestureWindowCallback implements Window.Callback {

    private static final String TAG = "WindowCallback";

    public final Activity activity;
    public final Window.Callback originalCallback;
    /**
     * Set by every constructor call, so it holds the most recently created callback.
     */
    public static GestureWindowCallback instance;

    /**
     * One group per pointer currently down, ordered so that list position i matches the event's
     * pointer index i; every add, append, remove and clear happens while holding lock.
     */
    public final List<ScreenGroup> pointerGroups = Collections.synchronizedList(
            new ArrayList<ScreenGroup>());
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Time, x and y of the previous ACTION_MOVE, used to estimate speed; they change only on
     * moves, so the first move of a gesture is measured from the last move of an earlier gesture,
     * and the very first move from time 0.
     */
    public long lastMoveTime = 0;
    public float lastX = 0;
    public float lastY = 0;
    /**
     * Keys are the toString texts of views that already have a ScrollChangedListener, with true as
     * every value; repeated touch downs therefore add no second listener for the same text.
     */
    public final ConcurrentHashMap installedScrollListeners = new ConcurrentHashMap();

    public GestureWindowCallback(Activity activity, Window.Callback originalCallback) {
        this.activity = activity;
        this.originalCallback = originalCallback;
        instance = this;
    }

    /**
     * Sums the distances between consecutive points, each cut to an int, and treats a total of 15
     * or more as a swipe. For example, points (0,0), (3,4), (9,12) give 5 + 10 = 15, a swipe,
     * while (0,0), (1,1) give 1, a tap. A single point gives 0, and an empty group throws on
     * get(0), which the catch logs.
     */
    public static void onGestureFinished(ScreenGroup group) {
        try {
            ScreenSize p1, p2;
            int distance = 0;
            int groupSize = group.children.size();
            // The width and height of each ScreenSize carry the x and y of a point here.
            for (int i = 0; i < groupSize; i++) {
                if (i + 1 < groupSize) {
                    p1 = group.children.get(i);
                    p2 = group.children.get(i + 1);
                    int p1x = p1.width;
                    int p2x = p2.width;
                    int p1y = p1.height;
                    int p2y = p2.height;
                    int dy = (p2y - p1y);
                    int dx = (p2x - p1x);
                    int d = (int) Math.sqrt(dx * dx + dy * dy);
                    distance += d;
                }
            }
            boolean isSwipe = distance >= 15.0f;

            ScreenSize firstPoint = group.children.get(0);
            // Only taps look up the view under the first point; swipes are reported with a null
            // target.
            NativeViewInfo targetView = !isSwipe
                    ? UiHelper.describeViewAt(null, firstPoint.width, firstPoint.height, isSwipe)
                    : null;

            if (isSwipe) {
                UserXLog.logDebugInfo(TAG, "Send SWIPE");
                UserXSdk.InstanceHolder.instance
                        .addTouchEvent(group, targetView, GestureType.SWIPE);
                // A swipe also asks for a screenshot touchDelayMs after now, on the
                // elapsedRealtime clock that every schedule call here uses.
                UserXSdk.instance.screenRecorder
                        .getDelegate()
                        .schedule(SystemClock.elapsedRealtime() + UserXSdk.instance.config.touchDelayMs);
            } else {
                // a tap is reported with its first point only
                group.children.clear();
                group.children.add(firstPoint);

                // The time from the first point's elapsedRealtime stamp to now, at release,
                // decides the type: longer than the system long-press timeout is LONG_TAP,
                // anything else is TAP.
                if (SystemClock.elapsedRealtime() - firstPoint.timestamp
                        > ViewConfiguration.getLongPressTimeout()) {
                    UserXLog.logDebugInfo(TAG, "Send LONG_TAP");
                    UserXSdk.InstanceHolder.instance
                            .addTouchEvent(group, targetView, GestureType.LONG_TAP);
                } else {
                    UserXLog.logDebugInfo(TAG, "Send CLICK");
                    UserXSdk.InstanceHolder.instance
                            .addTouchEvent(group, targetView, GestureType.TAP);
                }
            }
        } catch (Throwable t) {
            // Errors are logged rather than thrown, so reporting cannot break the touch dispatch
            // that calls this.
            UserXLog.logExceptionError(TAG, t);
        }
    }

    /**
     * Maps a pointer to screen coordinates; pointer 0 uses getRawX and getRawY as they are. For
     * other pointers the offset is the left/top of the current activity's second root window when
     * one exists, otherwise rawX - x and rawY - y of the event. For example, raw (300, 500) and
     * local (280, 420) give offset (20, 80), so a second pointer at local (100, 50) maps to (120,
     * 130).
     */
    public static ScreenSize pointerToPoint(MotionEvent motionEvent, int pointerIndex) {
        if (pointerIndex == 0) {
            return new ScreenSize(
                    (int) motionEvent.getRawX(), (int) motionEvent.getRawY());
        } else {
            // other pointers are relative to the view, so shift them by its bounds
            final ViewInfo second = ListUtils.getOrNull(UiHelper.getRootWindows(ActivityTracker.getCurrentActivity()), 1);
            final Rect b = second != null ? second.bounds : new Rect(
                    (int) (motionEvent.getRawX() - motionEvent.getX()),
                    (int) (motionEvent.getRawY() - motionEvent.getY()), 0, 0);

            return new ScreenSize(
                    (int) motionEvent.getX(pointerIndex) + b.left,
                    (int) motionEvent.getY(pointerIndex) + b.top
            );
        }
    }

    /**
     * For each root window, resolves the class by name, skipping the window when that gives null.
     * The view findViewByClass returns for it gets one ScrollChangedListener, keyed by its
     * toString text so the same text is never registered twice.
     */
    public final void installScrollListeners(final List<ViewInfo> viewInfoList, final String jClassName) {
        for (ViewInfo viewInfo : viewInfoList) {
            Class vClass = ReflectionUtils.forName(jClassName);

            if (vClass == null) {
                continue;
            }

            View rv = UiHelper.findViewByClass(viewInfo.view, vClass);

            if (rv != null) {
                final String viewName = rv.toString();
                final boolean alreadyInstalled = installedScrollListeners.containsKey(viewName);

                if (!alreadyInstalled) {
                    installedScrollListeners.put(viewName, true);

                    UserXLog.logDebugInfo(TAG, "scroll change listener installed for view: " + viewName);

                    // The listener goes on the ViewTreeObserver, so it fires for scroll changes in
                    // that view tree.
                    rv.getViewTreeObserver()
                            .addOnScrollChangedListener(new ScrollChangedListener());
                }
            }
        }
    }

    /**
     * Restores originalCallback only if the window still holds this instance; if another callback
     * was set since, the window is left as is and only a skip is logged. Failures are logged, not
     * thrown.
     */
    public final void resetCallback() {
        final Activity activity = this.activity;
        try {
            String log;
            if (activity.getWindow().getCallback() == this) {
                activity.getWindow().setCallback(originalCallback);
                log = "resetCallback success for activity: " + activity.toString();
            } else {
                log = "resetCallback skip, windows not equals";
            }
            UserXLog.logDebugInfo(TAG, log);
        } catch (Exception e) {
            UserXLog.logDebugInfo(TAG, "Unable to resetCallback! Msg: " + e.getMessage());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Pass-through methods like this one return false, return null or do nothing when there is
        // no original callback.
        return originalCallback != null && originalCallback.dispatchGenericMotionEvent(event);
    }

    /**
     * Only key releases of BACK, VOLUME_UP and VOLUME_DOWN are reported, and only while
     * systemEventsEnabled, each as a KEY_PRESSED system event with the key name. The event is
     * forwarded in every case.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        AtomicLong LAST_KEY_PRESS_TIME = SystemEventReporter.LAST_KEY_PRESS_TIME;
        if (UserXSdk.instance.config.systemEventsEnabled) {
            int keyAction = event.getAction();

            if (keyAction == KeyEvent.ACTION_UP) {
                String keyKeyName = null;
                if (UserXSdk.instance.config.systemEventsEnabled && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    UserXLog.logDebugInfo("SystemEventsService", "onSystemKeyClicked: " + "KEYCODE_BACK");
                    // Wall-clock milliseconds from System.currentTimeMillis, not the
                    // elapsedRealtime clock used for touches.
                    LAST_KEY_PRESS_TIME.set(System.currentTimeMillis());
                    keyKeyName = "BACK";
                } else if (UserXSdk.instance.config.systemEventsEnabled  && event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
                    UserXLog.logDebugInfo("SystemEventsService", "onSystemKeyClicked: " + "KEYCODE_VOLUME_UP");
                    keyKeyName = "VOLUME_UP";
                } else if (UserXSdk.instance.config.systemEventsEnabled && event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    UserXLog.logDebugInfo("SystemEventsService", "onSystemKeyClicked: " + "KEYCODE_VOLUME_DOWN");
                    keyKeyName = "VOLUME_DOWN";
                }
                if (keyKeyName != null) {
                    EventBus.pushSystemEvent("KEY_PRESSED", "key", keyKeyName);
                }
            }
        }
        // Forwarding comes after recording, and its result is what the window receives.
        return originalCallback != null && originalCallback.dispatchKeyEvent(event);
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return originalCallback != null && originalCallback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (originalCallback != null) {
            return originalCallback.dispatchPopulateAccessibilityEvent(event);
        }
        return false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Records the touch first, then forwards it; errors while recording in the down, move and
        // up branches are caught and logged, so the event still reaches the original callback.
        int action = event.getActionMasked();
        final ReentrantLock lock = this.lock;
        final List<ScreenGroup> pointerGroups = this.pointerGroups;

        int pointerIndex;

        // Runs for the first finger and for each extra finger; scroll listeners are checked again
        // on every down, and installedScrollListeners keeps that from adding duplicates.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            pointerIndex = event.getActionIndex();
            try {
                final List<ViewInfo> viewTree = UiHelper.getRootWindows(activity);
                installScrollListeners(viewTree, "androidx.recyclerview.widget.RecyclerView");
                installScrollListeners(viewTree, "android.widget.ScrollView");
            } catch (Exception e) {
                UserXLog.logErrorWithThrowable(TAG, "error on detecting RecyclerView or ScrollView", e);
            }

            try {
                lock.lock();
                final ScreenSize point = pointerToPoint(event, pointerIndex);
                // A new group is inserted at the list position matching its pointer index.
                final ScreenGroup group = new ScreenGroup(pointerIndex);
                // The first point carries the elapsedRealtime stamp that onGestureFinished later
                // uses to tell a long tap from a tap.
                group.children.add(new ScreenSize(SystemClock.elapsedRealtime(), point.width, point.height));
                pointerGroups.add(pointerIndex, group);
                // Every down asks for a screenshot touchDelayMs after now.
                UserXSdk.instance.screenRecorder
                        .getDelegate()
                        .schedule(SystemClock.elapsedRealtime() + UserXSdk.instance.config.touchDelayMs);
            } catch (Exception e) {
                UserXLog.logExceptionError(TAG, e);
            } finally {
                lock.unlock();
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Speed comes from the event's view-local x and y and wall-clock time, so it is in
            // pixels per millisecond.
            final long currentTime = System.currentTimeMillis();
            final float currentX = event.getX();
            final float currentY = event.getY();
            final float dx = currentX - lastX;
            final float dy = currentY - lastY;
            final long timeDelta = currentTime - lastMoveTime;
            final double movedPixels = Math.sqrt(dx * dx + dy * dy);
            lastMoveTime = System.currentTimeMillis();
            lastX = event.getX();
            lastY = event.getY();

            if (!UserXSdk.instance.config.paused) {
                // For example, 10 px in 16 ms is 0.625 px/ms, above the 0.2 threshold (200 px per
                // second), so a screenshot is scheduled 400 ms ahead, while 2 px in 16 ms is 0.125
                // and schedules nothing. With a zero time delta, movement gives Infinity and
                // schedules, and no movement gives NaN and does not.
                final double velocity = movedPixels / timeDelta;

                // fast movement: schedule another screenshot shortly
                if (velocity > 0.2) {
                    UserXSdk.instance.screenRecorder
                            .getDelegate()
                            .schedule(SystemClock.elapsedRealtime() + 400);
                }
            }

            try {
                lock.lock();
                // Each pointer in the event appends a stamped point to the group at the same
                // index; if the list and the event differ in size, get throws and the rest of this
                // move is logged and dropped.
                int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    ScreenSize point = pointerToPoint(event, i);
                    ScreenGroup group = pointerGroups.get(i);
                    group.children.add(new ScreenSize(SystemClock.elapsedRealtime(), point.width, point.height));
                }
            } catch (Exception e) {
                UserXLog.logDebugError(TAG, "Error in onTouchMove! Msg: " + e.getMessage());
            } finally {
                lock.unlock();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            pointerIndex = event.getActionIndex();
            try {
                lock.lock();
                // Removing shifts later groups down one place, as the event's pointer indices
                // close up after a pointer lifts; for example, lifting index 0 of two makes the
                // old index 1 become index 0. The group is finished while the lock is still held.
                ScreenGroup group = pointerGroups.remove(pointerIndex);
                group.hidden = true;
                onGestureFinished(group);
            } catch (Exception e) {
                UserXLog.logDebugError(TAG, "Err in onTouchFinished! Msg: " + e.getMessage());
            } finally {
                lock.unlock();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            try {
                lock.lock();
                // A cancelled gesture drops every group without reporting any of them.
                pointerGroups.clear();
            } finally {
                lock.unlock();
            }
        }
        try {
            // Exceptions from the original callback are logged and become false instead of
            // propagating.
            return originalCallback != null && originalCallback.dispatchTouchEvent(event);
        } catch (Exception e) {
            UserXLog.logErrorWithThrowable(TAG, "Err in dispatchTouchEvent on originalCallback! Msg: " + e.getMessage(), e);
            return false;
        }
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent event) {
        return originalCallback != null && originalCallback.dispatchTrackballEvent(event);
    }

    @Override
    public final void onActionModeFinished(ActionMode mode) {
        if (originalCallback != null) {
            originalCallback.onActionModeFinished(mode);
        }
    }

    @Override
    public final void onActionModeStarted(ActionMode mode) {
        if (originalCallback != null) {
            originalCallback.onActionModeStarted(mode);
        }
    }

    @Override public final void onAttachedToWindow() {
        if (originalCallback != null) {
            originalCallback.onAttachedToWindow();
        }
    }

    @Override public final void onContentChanged() {
        if (originalCallback != null) {
            originalCallback.onContentChanged();
        }
    }

    @Override public final boolean onCreatePanelMenu(int i, Menu menu) {
        return originalCallback != null && originalCallback.onCreatePanelMenu(i, menu);
    }

    @Override public final View onCreatePanelView(int i) {
        return originalCallback == null ? null : originalCallback.onCreatePanelView(i);
    }

    @Override public final void onDetachedFromWindow() {
        if (originalCallback != null) {
            originalCallback.onDetachedFromWindow();
        }
    }

    @Override public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        return originalCallback != null && originalCallback.onMenuItemSelected(i, menuItem);
    }

    @Override public final boolean onMenuOpened(int i, Menu menu) {
        return originalCallback != null && originalCallback.onMenuOpened(i, menu);
    }

    @Override public final void onPanelClosed(int i, Menu menu) {
        if (originalCallback != null) {
            originalCallback.onPanelClosed(i, menu);
        }
    }

    @Override public final boolean onPreparePanel(int i, View menuItem, Menu menu) {
        return originalCallback != null && originalCallback.onPreparePanel(i, menuItem, menu);
    }

    @Override public final boolean onSearchRequested() {
        return originalCallback != null && originalCallback.onSearchRequested();
    }

    @Override public final boolean onSearchRequested(SearchEvent searchEvent) {
        // Returns false without consulting the original callback.
        return false;
    }

    @Override public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        if (originalCallback != null) {
            originalCallback.onWindowAttributesChanged(layoutParams);
        }
    }

    @Override public final void onWindowFocusChanged(boolean b) {
        if (originalCallback != null) {
            originalCallback.onWindowFocusChanged(b);
        }
    }

    @Override public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        final Window.Callback originalCallback = this.originalCallback;
        return originalCallback == null ? null : originalCallback.onWindowStartingActionMode(
                callback
        );
    }

    @Override public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
        if (originalCallback != null) {
            return originalCallback.onWindowStartingActionMode(callback, i);
        }
        return null;
    }
}
