/*
 * Draws a gray mask over the whole view, with a transparent rounded-rectangle window and,
 * optionally, blue corner brackets around that window. The caller sets rect, and usually
 * cornerRadius, cornerDp and drawCorners, then invalidates the view so onDraw picks up the new
 * values. While rect is null nothing is painted. The window is cut by drawing the rounded
 * rectangle over the gray fill with a CLEAR transfer mode, which relies on the software layer set
 * at construction.
 */
package kz.syraren.apay_android.ui.pages.card_reader.bl

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class Overlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Corner radius in pixels, used as-is for both the cutout and the bracket arcs; unlike
     * cornerDp it is not converted from dp.
     */
    var cornerRadius = 0

    var rect: RectF? = null
    private val arcRect = RectF()

    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    /**
     * Bracket stroke width in dp, converted with dpToPx at draw time.
     */
    var cornerDp: Int = 6
    var drawCorners: Boolean = true

    init {
        // Renders into an offscreen software layer so the CLEAR pass below erases only this view's
        // gray pixels, leaving the window see-through.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    companion object {
        /**
         * Uses the system display density and truncates toward zero, e.g. 6 dp at density 2.75
         * gives 16.5, stored as 16 px.
         */
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = rect ?: return

        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.GRAY
            style = Paint.Style.FILL
        }
        canvas.drawPaint(fillPaint)

        // "вырезаем" скругленный прямоугольник
        fillPaint.xfermode = clearXfermode
        canvas.drawRoundRect(r, cornerRadius.toFloat(), cornerRadius.toFloat(), fillPaint)

        // рисуем уголки
        if (!drawCorners) return
        val cornerPaint = Paint().apply {
            color = Color.BLUE
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(cornerDp).toFloat()
        }

        // Each straight bracket arm extends this far past the point where its arc ends, fixed at
        // 20 dp whatever the rect size.
        val cornerLength = dpToPx(20).toFloat()


        // левый верхний
        val left = r.left - dpToPx(1)
        val top = r.top - dpToPx(1)
        arcRect.set(left, top, left + cornerRadius * 2, top + cornerRadius * 2)
        canvas.drawArc(arcRect, 180f, 90f, false, cornerPaint)
        canvas.drawLine(arcRect.left, arcRect.bottom - cornerRadius, arcRect.left, arcRect.bottom - cornerRadius + cornerLength, cornerPaint)
        canvas.drawLine(arcRect.right - cornerRadius, arcRect.top, arcRect.right - cornerRadius + cornerLength, arcRect.top, cornerPaint)

        // правый верхний
        val rightArc = r.right + dpToPx(1) - cornerRadius*2
        val topArc = r.top - dpToPx(1)
        arcRect.set(rightArc, topArc, rightArc + cornerRadius * 2, topArc + cornerRadius * 2)
        canvas.drawArc(arcRect, 270f, 90f, false, cornerPaint)
        canvas.drawLine(arcRect.right, arcRect.bottom - cornerRadius, arcRect.right, arcRect.bottom - cornerRadius + cornerLength, cornerPaint)
        canvas.drawLine(arcRect.right - cornerRadius, arcRect.top, arcRect.right - cornerRadius - cornerLength, arcRect.top, cornerPaint)

        // правый нижний
        val rightArcBottom = r.right + dpToPx(1) - cornerRadius*2
        // Shared by both bottom corners; the bottom-left block below reuses it rather than
        // recomputing it.
        val bottomArc = r.bottom + dpToPx(1) - cornerRadius * 2
        arcRect.set(rightArcBottom, bottomArc, rightArcBottom + cornerRadius * 2, bottomArc + cornerRadius * 2)
        canvas.drawArc(arcRect, 0f, 90f, false, cornerPaint)
        // On the bottom corners the arms run up or sideways away from the arc end, hence
        // cornerLength is subtracted here.
        canvas.drawLine(arcRect.right, arcRect.bottom - cornerRadius, arcRect.right, arcRect.bottom - cornerRadius - cornerLength, cornerPaint)
        canvas.drawLine(arcRect.right - cornerRadius, arcRect.bottom, arcRect.right - cornerRadius - cornerLength, arcRect.bottom, cornerPaint)

        // левый нижний
        val leftArcBottom = r.left - dpToPx(1)
        arcRect.set(leftArcBottom, bottomArc, leftArcBottom + cornerRadius * 2, bottomArc + cornerRadius * 2)
        canvas.drawArc(arcRect, 90f, 90f, false, cornerPaint)
        canvas.drawLine(arcRect.left, arcRect.bottom - cornerRadius, arcRect.left, arcRect.bottom - cornerRadius - cornerLength, cornerPaint)
        canvas.drawLine(arcRect.right - cornerRadius, arcRect.bottom, arcRect.right - cornerRadius + cornerLength, arcRect.bottom, cornerPaint)
    }
}
