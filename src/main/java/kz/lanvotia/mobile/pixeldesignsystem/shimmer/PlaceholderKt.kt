/*
 * Draws a loading placeholder: a shape filled with a color, with an optional animated shimmer,
 * cross-faded against the real content as isLoading changes. placeholder builds two spring fade
 * specs and passes them with its inputs to placeholderFactory. The modifier that
 * placeholderFactory returns drives one Transition for the two alphas and an infinite transition
 * for the shimmer progress. Each frame its draw block calls drawPlaceholder with the outline, size
 * and layout direction kept from the previous frame, and stores the outline it returns.
 */
package kz.lanvotia.mobile.pixeldesignsystem.shimmer

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Paint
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
import app.resources3.PdsShimmer
import shimmer.ShimmerHighlight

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
    // Identity check: only the RectangleShape object takes this path. It fills the whole draw area
    // and returns null, which clears any cached outline.
    transition === RectangleShape -> {
        drawRect(color = color)
        if (shimmer != null) {
            drawRect(brush = shimmer.createBrush(highlightProgress, size), alpha = shimmer.alphaAt(highlightProgress))
        }
        null
    }
    else -> {
        // Example: a shape drawn at 100x40 and then again at 100x40 in the same direction reuses
        // the outline. At 120x40 the cached one is dropped and createOutline runs again.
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

        painter
    }
}

fun Modifier.placeholder(
    isLoading: Boolean,
    color: Color,
    shape: Shape,
    highlight: PdsShimmer?,
): Modifier {
    // Both fades run on the same transition with a default spring, so the placeholder fades out
    // while the content fades in.
    val placeholderFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
        { spring() }
    val contentFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
        { spring() }
    // composed gives each element using the modifier its own remembered state, which the caches
    // and the transition in placeholderFactory rely on.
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

/**
 * The placeholder's drawing: the content, cross-faded with the placeholder (shape in color, with
 * the highlight sweeping over it) while isLoading is true.
 */
private fun placeholderFactory(
    placeholderFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float>,
    contentFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float>,
    highlight: ShimmerHighlight?,
    isLoading: Boolean,
    color: Color,
    shape: Shape,
): @Composable Modifier.() -> Modifier = {
    var highlightProgress by remember { mutableStateOf(0f) }
    val lastOutline = remember { arrayOfNulls<Outline>(1) }
    val lastLayoutDirection = remember { arrayOfNulls<LayoutDirection>(1) }
    val lastSize = remember { arrayOfNulls<Size>(1) }
    val transitionState = remember { MutableTransitionState(isLoading) }.apply { targetState = isLoading }
    val transition = updateTransition(transitionState, "placeholder_crossfade")
    val placeholderAlpha by transition.animateFloat(
        transitionSpec = placeholderFadeTransitionSpec,
        label = "placeholder_fade",
        targetValueByState = { loading -> if (loading) 1f else 0f },
    )
    val contentAlpha by transition.animateFloat(
        transitionSpec = contentFadeTransitionSpec,
        label = "content_fade",
        targetValueByState = { loading -> if (loading) 0f else 1f },
    )
    val animationSpec = highlight?.animationSpec
    if (animationSpec != null && (isLoading || placeholderAlpha >= 0.01f)) {
        // Runs while loading and while the placeholder is still fading out, so the shimmer keeps
        // moving until it is nearly invisible. Progress goes from 0 to 1 under the highlight's
        // animationSpec, and it keeps its last value once this branch stops running.
        highlightProgress = rememberInfiniteTransition(label = "placeholder_highlight")
            .animateFloat(0f, 1f, animationSpec, label = "placeholder_highlight_progress").value
    }
    val paint = remember { Paint() }
    drawWithContent {
        // Content alpha of 0.99 or more draws directly, and below 0.01 the content is skipped. In
        // between it goes through an offscreen layer: contentAlpha 0.4 sets the paint alpha to
        // 0.4, so the content is composited as a whole at 40%.
        if (contentAlpha >= 0.99f) {
            drawContent()
        } else if (contentAlpha >= 0.01f) {
            paint.alpha = contentAlpha
            drawContext.canvas.saveLayer(size.toRect(), paint)
            drawContent()
            drawContext.canvas.restore()
        }
        // The placeholder uses the same alpha bands and is drawn after the content, so it sits on
        // top.
        if (placeholderAlpha >= 0.01f) {
            val layered = placeholderAlpha < 0.99f
            if (layered) {
                paint.alpha = placeholderAlpha
                drawContext.canvas.saveLayer(size.toRect(), paint)
            }
            // One-element arrays act as holders that survive recomposition and can be written from
            // the draw block without being snapshot state.
            lastOutline[0] = drawPlaceholder(
                shape, color, highlight, highlightProgress, lastOutline[0], lastLayoutDirection[0], lastSize[0],
            )
            if (layered) drawContext.canvas.restore()
        }
        // These are recorded after drawing, so the next frame compares against this one. They are
        // updated even when the placeholder was skipped.
        lastSize[0] = size
        lastLayoutDirection[0] = layoutDirection
    }
}
