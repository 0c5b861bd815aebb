/*
 * Draws a fixed guide frame centred on the overlay canvas, sized only from the canvas. During the
 * document front or back photo step it redraws the frame green and reports that step to the
 * callback. The step is fixed when the graphic is built.
 */
package app.detection

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min
import kz.lanvotia.verification.mlvisionutils.GraphicOverlay
import kz.lanvotia.verification.mlvisionutils.PhotoStepListener
import objects.DetectedObject
import steps.PhotoStepCallback
import timber.log.Timber

class DocumentOverlayGraphic(
    graphicOverlay: GraphicOverlay,
    private val detectedObject: DetectedObject,
    private val photoStepListener: PhotoStepCallback,
    private val step: PhotoStepListener.Steps?,
) : GraphicOverlay.Graphic(graphicOverlay) {

    /**
     * These are reused across draws, and boundingBox holds the guide frame, which the next draw
     * reads before overwriting it.
     */
    private val center: Point = Point()
    private val boundingBox: RectF = RectF()
    private val topLeft = PointF()
    private val topRight = PointF()
    private val bottomLeft = PointF()
    private val bottomRight = PointF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val rect = RectF(detectedObject.boundingBox)
        // Horizontal edges are mapped from the guide frame of the previous draw.
        val left = translateX(boundingBox.left)
        val right = translateX(boundingBox.right)
        rect.left = min(left, right)
        rect.right = max(left, right)

        rect.top *= overlay.scaleFactor
        rect.bottom *= overlay.scaleFactor
        rect.top -= overlay.postScaleHeightOffset
        rect.bottom -= overlay.postScaleHeightOffset

        center.x = canvas.width / 2
        center.y = canvas.height / 2

        // The frame spans 90% of the width and 30% of the height: on a 1080x1920 canvas that is
        // 972x576 centred at (540, 960), giving left 54, right 1026, top 672 and bottom 1248.
        val spaceWidth = canvas.width * RECT_SCREEN_WIDTH_RATIO
        val spaceHeight = canvas.height * RECT_SCREEN_HEIGHT_RATIO

        boundingBox.bottom = center.y + spaceHeight / 2f
        boundingBox.left = center.x - spaceWidth / 2f
        boundingBox.right = center.x + spaceWidth / 2f
        boundingBox.top = center.y - spaceHeight / 2f

        // Paint is shared with drawStepGuide, so style, colour and width are all reset here before
        // the red base frame is stroked.
        paint.style = Paint.Style.STROKE
        paint.color = Color.RED
        paint.strokeWidth = STROKE_WIDTH

        canvas.drawRect(boundingBox, paint)

        topLeft.set(boundingBox.left, boundingBox.top)
        topRight.set(boundingBox.right, boundingBox.top)
        bottomLeft.set(boundingBox.left, boundingBox.bottom)
        bottomRight.set(boundingBox.right, boundingBox.bottom)

        // Only the two document steps get the green frame and a callback; any other step or null
        // leaves just the red frame.
        if (step == PhotoStepListener.Steps.DOC_FRONT) {
            drawStepGuide(canvas, PhotoStepListener.Steps.DOC_FRONT)
        } else if (step == PhotoStepListener.Steps.DOC_BACK) {
            drawStepGuide(canvas, PhotoStepListener.Steps.DOC_BACK)
        }
    }

    private fun drawStepGuide(canvas: Canvas, s: PhotoStepListener.Steps) {
        if (step == s) {
            Timber.d("changeModeToFaceDetection stepDocument")
            // The green frame uses the same rectangle and stroke width, drawn on top of the red
            // one; the callback then fires on every draw of this graphic, not once per step.
            paint.style = Paint.Style.STROKE
            paint.color = Color.GREEN
            paint.strokeWidth = STROKE_WIDTH
            canvas.drawRect(boundingBox, paint)
            photoStepListener.onStepDetected(s)
        } else {
            photoStepListener.onStepDetected(s)
        }
    }

    companion object {
        private const val RECT_SCREEN_WIDTH_RATIO = 0.9f
        private const val RECT_SCREEN_HEIGHT_RATIO = 0.3f
        private const val STROKE_WIDTH = 10.0f
    }
}
