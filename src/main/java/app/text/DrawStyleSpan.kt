/*
 * Applies a Compose DrawStyle to Android text paint as a character span. Fill switches the paint
 * to fill style, and Stroke switches it to stroke style and copies width, miter, join, cap and
 * path effect onto the paint. Implementing UpdateAppearance marks the span as changing how text is
 * drawn but not its measurement.
 */
package app.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import graphics.AndroidPathEffect
import graphics.StrokeCapMapper
import graphics.StrokeJoinMapper

class DrawStyleSpan(val drawStyle: DrawStyle) :
    CharacterStyle(),
    UpdateAppearance {
    /**
     * Called by the text layout with the paint for the covered characters; a null paint is
     * ignored.
     */
    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) {
            return
        }
        // Binding to a local lets the Stroke branch read width, miter, join and cap directly;
        // DrawStyle values that are neither branch leave the paint unchanged.
        when (val drawStyle = drawStyle) {
            is Fill -> paint.style = Paint.Style.FILL
            is Stroke -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawStyle.width
                paint.strokeMiter = drawStyle.miter
                // A join that StrokeJoinMapper matches to none of the three checked values falls
                // back to MITER, so the paint always gets a join.
                paint.strokeJoin =
                    when {
                        StrokeJoinMapper.isJoin(drawStyle.join, 0) ->
                            Paint.Join.MITER
                        StrokeJoinMapper.isJoin(drawStyle.join, 1) ->
                            Paint.Join.ROUND
                        StrokeJoinMapper.isJoin(drawStyle.join, 2) ->
                            Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                // Likewise, an unmatched cap falls back to BUTT.
                paint.strokeCap =
                    when {
                        StrokeCapMapper.isCap(drawStyle.cap, 0) ->
                            Paint.Cap.BUTT
                        StrokeCapMapper.isCap(drawStyle.cap, 1) ->
                            Paint.Cap.ROUND
                        StrokeCapMapper.isCap(drawStyle.cap, 2) ->
                            Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                val pathEffect = drawStyle.pathEffect
                // A null path effect clears whatever effect the paint already had, rather than
                // keeping it.
                paint.pathEffect = (pathEffect as AndroidPathEffect?)?.pathEffect
            }
        }
    }
}
