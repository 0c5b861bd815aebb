/*
 * Builds a draw lambda that paints a row of rating stars at a given size and spacing, filled up to
 * a fractional rating. The empty and filled painters are both drawn at every position inside an
 * offscreen layer. A tint rectangle blended with SrcIn then recolours whatever lies right of the
 * filled width before the layer is composited. Nothing is drawn when the star count is zero.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.rating

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import shimmer.ShimmerData

fun PDSRatingBarDraw(
    ratingCount: Int,
    painterEmpty: Painter,
    painterFilled: Painter,
    emptyColorFilter: ColorFilter?,
    filledColorFilter: ColorFilter?,
    tint: Color?,
): DrawScope.(
    rating: Float,
    starSpacingPx: Float,
    shimmerData: ShimmerData?,
    starSizePx: Float,
) -> Unit =
    { rating, starSpacingPx, shimmerData, starSizePx ->
        if (ratingCount != 0) {
            val actualWidth = size.width
            val actualHeight = size.height
            // Only whole stars before the cut add their spacing, while the full rating scales star
            // width: rating 2.5, spacing 4 and size 20 give 8 + 50 = 58px, halfway across the
            // third star, which starts at 48.
            val filledWidth = (rating.toInt() * starSpacingPx + rating * starSizePx)

            // Stars go into an offscreen layer so the rect below blends only with them.
            val canvas = drawContext.canvas.nativeCanvas
            val checkPoint = canvas.saveLayer(null, null)

            // Star index i starts at i times the star size plus i times the spacing.
            repeat(ratingCount) { index ->
                translate(left = index * starSizePx + index * starSpacingPx) {
                    with(painterEmpty) {
                        draw(
                            size = Size(starSizePx, starSizePx),
                            colorFilter = emptyColorFilter,
                        )
                    }
                }
            }

            // Filled stars are painted over the empty ones at the same offsets, so they stay
            // visible only left of the tinted rectangle.
            repeat(ratingCount) { index ->
                translate(left = index * starSizePx + index * starSpacingPx) {
                    with(painterFilled) {
                        draw(
                            size = Size(starSizePx, starSizePx),
                            colorFilter = filledColorFilter,
                        )
                    }
                }
            }

            // Recolours the stars to the right of the filled width.
            drawRect(
                color = tint ?: Color.Unspecified,
                topLeft = Offset(filledWidth, 0f),
                blendMode = BlendMode.SrcIn,
                size = Size(actualWidth - filledWidth, actualHeight),
            )

            canvas.restoreToCount(checkPoint)
        }
    }
