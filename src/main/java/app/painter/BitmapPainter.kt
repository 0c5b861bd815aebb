/*
 * Draws a rectangular region of an image bitmap as a Compose painter, stretched to whatever area
 * it is asked to fill. The constructor checks the region, and the intrinsic size reports the
 * region's size. Alpha and color filter passed in by the framework are stored and used on the next
 * draw. Equality and hashing cover the image, region and filter quality, but not alpha or color
 * filter.
 */
package app.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {

    /**
     * This is mutable and part of equals and hashCode, so changing it alters the painter's hash.
     */
    var filterQuality: FilterQuality = FilterQuality.Low

    private val size: IntSize

    /**
     * On failure require throws IllegalArgumentException, so a bad region fails when the painter
     * is built, not when it is drawn.
     */
    init {
        // The source region has to lie inside the image bounds
        require(
            srcOffset.x >= 0 &&
                srcOffset.y >= 0 &&
                srcSize.width >= 0 &&
                srcSize.height >= 0 &&
                srcSize.width <= image.width &&
                srcSize.height <= image.height
        )
        size = srcSize
    }

    private var alpha: Float = 1f
    private var colorFilter: ColorFilter? = null

    /**
     * Returning true tells Painter that alpha is handled in onDraw, so the base class does not
     * apply it again.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() = size.toSize()

    override fun equals(other: Any?): Boolean {
        return if (other === this) true
        else {
            (other as? BitmapPainter)?.let {
                image == it.image &&
                    srcOffset == it.srcOffset &&
                    srcSize == it.srcSize &&
                    filterQuality == it.filterQuality
            } == true
        }
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    /**
     * The destination size is the draw scope size rounded to whole pixels, so 100.6 by 50.4
     * becomes 101 by 50. The source region is scaled to fit that area.
     */
    override fun DrawScope.onDraw() {
        drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(
                this@onDraw.size.width.roundToInt(),
                this@onDraw.size.height.roundToInt()
            ),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, " +
            "srcOffset=$srcOffset, " +
            "srcSize=$srcSize, " +
            "filterQuality=$filterQuality)"
    }
}
