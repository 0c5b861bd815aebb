/*
 * Records taps inside popup windows. install turns the popup's layout position and size into a
 * bounds rectangle. attachTouchListeners then walks the view tree below the given view and gives
 * each descendant its own listener holding those bounds, replacing any touch listener it already
 * had. onTouch turns each finger-up into window coordinates and reports it to the SDK as a TAP
 * with a description of the view under the finger. The listener never consumes the event, so the
 * popup's own touch handling still runs.
 */
package app.monitor;

import static app.monitor.UserXLog.logExceptionError;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import userx.GestureType;
import userx.UiHelper;

public final class PopupMenuTouchInstaller implements View.OnTouchListener {

    public final Rect bounds;

    public PopupMenuTouchInstaller(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        // Action 1 is MotionEvent.ACTION_UP, so one point is recorded when each touch ends.
        if (1 == motionEvent.getAction()) {
            try {
                ScreenGroup trace = new ScreenGroup(0);

                trace.hidden = true;
                float x = motionEvent.getX(0);
                float y = motionEvent.getY(0);

                // View-local coordinates are shifted by the view's offset in the popup window and the popup bounds origin.
                int[] location = new int[2];
                view.getLocationInWindow(location);
                // For example, bounds.left 100, a view 20 px into its window and a touch at x 15.7
                // give 100 + 20 + 15 = 135, with the fraction cut off by the int cast.
                int globalX = bounds.left + location[0] + ((int) x);
                int globalY = bounds.top + location[1] + ((int) y);
                long timestampMs = SystemClock.elapsedRealtime();

                trace.children.add(new ScreenSize(timestampMs, globalX, globalY));

                // The view is described at its local coordinates, not the global ones stored in
                // the trace.
                NativeViewInfo targetDescription = UiHelper.describeViewAt(view, (int) x, (int) y, false);

                UserXSdk.instance.addTouchEvent(trace, targetDescription, GestureType.TAP);
            } catch (Exception exception) {
                // Failures are only logged, so they never reach the popup's touch dispatch.
                logExceptionError("PopupMenuTouchListener", exception);
            }
        }

        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still runs.
        return false;
    }

    public static void attachTouchListeners(View view, Rect bounds) {
        // The view passed in does not get a listener itself, and a leaf view ends the recursion.
        if (!(view instanceof ViewGroup)) return;

        ViewGroup viewGroup = (ViewGroup) view;

        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View child = viewGroup.getChildAt(index);
            child.setOnTouchListener(new PopupMenuTouchInstaller(bounds));
            attachTouchListeners(child, bounds);
        }
    }

    /** Attaches the listeners to a popup window's views, placed where its layout parameters put it. */
    public static void install(View view, android.view.WindowManager.LayoutParams params) {
        // For example, x 50, y 200, width 300 and height 400 give Rect(50, 200, 350, 600). onTouch
        // reads only the left and top edges.
        attachTouchListeners(view, new Rect(params.x, params.y, params.x + params.width, params.y + params.height));
    }
}
