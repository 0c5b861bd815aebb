package kz.lanvotia.verification.mlvisionutils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import kotlin.math.max

/**
 * The view over the camera's preview on which the identification's frame processors draw: the
 * graphics of the last frame, the frame scaled to fill the view and centred on it.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val graphics = mutableListOf<Graphic>()
    private var imageWidth = 0
    private var imageHeight = 0

    /** How much a frame's pixel is scaled to fill the view. */
    var scaleFactor = 1f
        private set

    /** How far the scaled frame reaches past the view's left edge. */
    var postScaleWidthOffset = 0f
        private set

    /** How far the scaled frame reaches past the view's top edge. */
    var postScaleHeightOffset = 0f
        private set

    /** A drawing over the frame in which it was found. */
    abstract class Graphic(val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)

        /** A frame's x as the view's x. */
        fun translateX(x: Float): Float = x * overlay.scaleFactor - overlay.postScaleWidthOffset
    }

    fun add(graphic: Graphic) {
        synchronized(graphics) { graphics.add(graphic) }
    }

    fun clear() {
        synchronized(graphics) { graphics.clear() }
        postInvalidate()
    }

    /** The size of the frames that the graphics are found in, as shown upright. */
    fun setImageSourceInfo(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
        updateTransformation()
    }

    private fun updateTransformation() {
        if (imageWidth <= 0 || imageHeight <= 0 || width <= 0 || height <= 0) return
        scaleFactor = max(width.toFloat() / imageWidth, height.toFloat() / imageHeight)
        postScaleWidthOffset = (imageWidth * scaleFactor - width) / 2
        postScaleHeightOffset = (imageHeight * scaleFactor - height) / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateTransformation()
        synchronized(graphics) { graphics.toList() }.forEach { it.draw(canvas) }
    }
}
