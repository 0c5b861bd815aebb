/*
 * Holds shared Paint objects in static fields. Only the black fill paint is created here: it is
 * built on first request, and getBlackFillPaint, getPaint and get all return that same instance.
 * The other fields are never assigned in this class.
 */
package app.monitor;

import android.graphics.Color;
import android.graphics.Paint;

public final class PaintCache {
    public static Paint textPaint;
    public static Paint strokePaint;
    public static Paint overlayPaint;
    public static Paint blackFillPaint;

    public static Paint getBlackFillPaint() {
        if (blackFillPaint == null) {
            blackFillPaint = new Paint();
            blackFillPaint.setStyle(Paint.Style.FILL);
            blackFillPaint.setColor(Color.BLACK);
        }
        return blackFillPaint;
    }

    public static Paint clearPaint;
    public static Paint blackPaint;

    public static Paint getPaint() { return getBlackFillPaint(); }

    public static Paint get() { return getBlackFillPaint(); }
}
