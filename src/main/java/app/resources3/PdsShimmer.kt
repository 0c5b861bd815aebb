/*
 * Defines a shimmer highlight. Its brush is a diagonal transparent-to-color-to-transparent
 * gradient that stretches as the animation progresses. Its alpha rises linearly to 1 at
 * progressForMaxAlpha and falls back to 0 at progress 1.
 */
package app.resources3

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.util.lerp
import shimmer.ShimmerHighlight

data class PdsShimmer(
    val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
    val progressForMaxAlpha: Float
) : ShimmerHighlight {

    override fun createBrush(progress: Float, size: Size): Brush {
        val centerColor = highlightColor.copy(alpha = 0.0f)
        val colors = listOf(
            centerColor,
            highlightColor,
            centerColor
        )
        val start = Offset(0.0f, 0.0f)
        val longerDimension = maxOf(size.width, size.height)
        // The end point moves along the diagonal up to twice the longer side, so progress 0.25 on
        // a 100x40 size gives (50, 50). The 0.01 floor keeps the end point apart from the start at
        // progress 0.
        val end = Offset(
            x = (progress * longerDimension * 2).coerceAtLeast(0.01f),
            y = (progress * longerDimension * 2).coerceAtLeast(0.01f)
        )
        return Brush.linearGradient(
            colors = colors,
            start = start,
            end = end,
            tileMode = TileMode.Clamp
        )
    }

    /**
     * With progressForMaxAlpha 0.5, progress 0.25 and progress 0.75 both give alpha 0.5.
     */
    override fun alphaAt(progress: Float): Float =
        if (progress <= progressForMaxAlpha) {
            lerp(0.0f, 1.0f, progress / progressForMaxAlpha)
        } else {
            lerp(
                1.0f,
                0.0f,
                (progress - progressForMaxAlpha) / (1f - progressForMaxAlpha)
            )
        }
}
