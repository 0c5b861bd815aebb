package kz.lanvotia.mobile.pixeldesignsystem.shimmer

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.LayoutDirection
import highlight.ShimmerHighlight
import m1.f_2
import app.resources3.PdsShimmer

// Rectangles are drawn directly; other shapes reuse the cached outline while size and layout direction are unchanged.
fun DrawScope.drawPlaceholder(
    transition: Shape,
    color: Color,
    shimmer: ShimmerHighlight?,
    highlightProgress: Float,
    cachedPainter: Outline?,
    cachedLayoutDirection: LayoutDirection?,
    cachedSize: Size?,
): Outline? = when {
    // Identity check rather than equality, so only the shared RectangleShape instance takes the
    // fast path that skips outline creation.
    transition === RectangleShape -> {
        drawRect(color = color)
        if (shimmer != null) {
            drawRect(brush = shimmer.createBrush(highlightProgress, size), alpha = shimmer.alphaAt(highlightProgress))
        }
        // Returning null means there is no outline to cache, so the caller rebuilds on the next
        // non-rectangle draw.
        null
    }
    else -> {
        // The cached outline is reused only when both size and layout direction match; a change in
        // either one, or a null cache, rebuilds it from the shape.
        val painter = cachedPainter
            ?.takeIf { size == cachedSize && layoutDirection == cachedLayoutDirection }
            ?: transition.createOutline(size, layoutDirection, this)

        drawOutline(painter, color)

        if (shimmer != null) {
            drawOutline(
                outline = painter,
                brush = shimmer.createBrush(highlightProgress, size),
                alpha = shimmer.alphaAt(highlightProgress),
            )
        }

        // The outline is returned so the caller can pass it back as cachedPainter on the next
        // draw.
        painter
    }
}

fun Modifier.placeholder(
    isLoading: Boolean,
    color: Color,
    shape: f_2,
    highlight: PdsShimmer?,
): Modifier {
    // Both fades use the default spring, so showing and hiding the placeholder settle at the same
    // rate.
    val placeholderFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
        { spring() }
    val contentFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
        { spring() }
    return composed(
        inspectorInfo = NoInspectorInfo,
        factory = placeholderFactory(
            placeholderFadeTransitionSpec,
            contentFadeTransitionSpec,
            highlight,
            isLoading,
            color,
            shape
        )
    )
}
