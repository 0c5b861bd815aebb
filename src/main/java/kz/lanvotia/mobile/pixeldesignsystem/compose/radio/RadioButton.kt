/*
 * Draws a radio button as a stroked ring with a centre dot whose radius animates over 100 ms
 * between zero and a quarter of the size. Colours come from the given factory for the enabled and
 * selected flags. Only when onClick is non-null does the button gain selectable semantics, an
 * unbounded ripple and a minimum touch target; otherwise it only draws.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.radio

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import ui.compose.ColorsFactory
import ui.RadioColorDefaults

val RadioButtonSize = 24f

val RadioButtonPadding = 2f

/**
 * The ring's stroke width reuses the 2dp padding value.
 */
val RadioButtonStrokeWidth = RadioButtonPadding
@Composable
fun RadioButton(
    modifier: Modifier = Modifier,
    size: Int,
    selected: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ColorsFactory = RadioColorDefaults.colors(),
    onClick: (() -> Unit)?,
) {
    val colorState = colors.colors(enabled, selected)
    // For size 24 the radius is 12, so a selected dot targets 6dp.
    val radius = size / 2f

    val dotRadius by animateDpAsState(
        targetValue = if (selected) (radius / 2f).dp else 0.dp,
        animationSpec = tween(100),
    )

    val m = onClick?.let {
        Modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = ripple(bounded = false, radius = RadioButtonSize.dp),
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onClick,
        )
    } ?: Modifier

    val mm = onClick?.let {
        Modifier.minimumTouchTargetSize()
    } ?: Modifier

    // The touch-target modifier sits outside the selectable one, and the 2dp padding wraps the
    // size box, so size 24 takes 28dp before any touch-target enlargement.
    val fm = modifier
        .then(mm)
        .then(m)
        .wrapContentSize(Alignment.Center)
        .padding(RadioButtonPadding.dp)
        .size(size.dp)

    Canvas(fm) {
        val strokeWidth = RadioButtonStrokeWidth.dp.toPx()
        // Half the stroke is subtracted so the ring's outer edge stays inside the canvas: size 24
        // gives a 12dp radius drawn at 11dp.
        drawCircle(
            radius = radius.dp.toPx() - strokeWidth / 2,
            color = colorState.value,
            style = Stroke(strokeWidth),
        )
        // Skipped once the animation reaches zero, so an unselected button at rest shows only the
        // ring.
        if (dotRadius > 0.dp) {
            drawCircle(
                radius = dotRadius.toPx() - strokeWidth / 2,
                color = colorState.value,
                style = Fill,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
internal fun Modifier.minimumTouchTargetSize(): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "minimumTouchTargetSize"
        value = true
    },
) {
    // The touch area is enlarged only while the composition local enables minimum-size
    // enforcement; otherwise the modifier does nothing.
    if (LocalMinimumInteractiveComponentEnforcement.current) {
        MinimumTouchTargetModifier(
            LocalViewConfiguration.current.minimumTouchTargetSize,
        )
    } else {
        Modifier
    }
}
