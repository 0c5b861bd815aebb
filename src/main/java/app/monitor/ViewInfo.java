package app.monitor;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

/**
 * Value holder pairing a view with its rect and window params. The Rect itself stays mutable.
 */
public final class ViewInfo {
    public final WindowManager.LayoutParams layoutParams;
    public final Rect rect;
    /** The same rectangle, under the name the SDK's drawing code reads it by. */
    public final Rect bounds;
    public final View view;

    public ViewInfo(View view, Rect rect, WindowManager.LayoutParams layoutParams) {
        this.view = view;
        this.rect = rect;
        this.bounds = rect;
        this.layoutParams = layoutParams;
    }
}
