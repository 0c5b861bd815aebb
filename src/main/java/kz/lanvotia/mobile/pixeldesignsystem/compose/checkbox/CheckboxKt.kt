/*
 * Draws a checkbox as a rounded square on a Canvas, with a tinted tick image centered over it.
 * Checkbox turns a Boolean into an on or off ToggleableState and passes it to TriStateCheckbox.
 * TriStateCheckbox adds touch-target sizing, tri-state toggling and a ripple, but only when a
 * click handler is given, and then hands the combined modifier to CheckboxImpl. CheckboxImpl reads
 * the box, border and checkmark colors from CheckboxColors for the current enabled flag and state
 * and paints them. The caller's iconSize sets both the box size and the tick size.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import checkbox.CheckboxDefaults
import resources.R
import androidx.compose.material.CheckboxColors
import kotlin.math.floor
import androidx.compose.ui.unit.dp

/**
 * Also used as the ripple radius in TriStateCheckbox.
 */
public val CheckboxSize = 24.dp

private val CheckboxPadding = 2.dp

/**
 * Border stroke width, floored to whole pixels when drawn, so at density 2.75 the 5.5 px becomes 5
 * px.
 */
private val CheckboxBorderWidth = CheckboxPadding

/**
 * Used only as the corner radius of the box, not as a stroke width.
 */
private val CheckboxStrokeWidth = 4.dp

@androidx.compose.runtime.Composable
public fun Checkbox(
    modifier: Modifier = Modifier,
    iconSize: Int,
    checked: Boolean = false,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource =
        remember { MutableInteractionSource() },
    colors: CheckboxColors = CheckboxDefaults.colors(),
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    TriStateCheckbox(
        state = ToggleableState(checked),
        onClick = if (onCheckedChange != null) { { onCheckedChange(!checked) } } else null,
        interactionSource = interactionSource,
        enabled = enabled,
        colors = colors,
        modifier = modifier,
        iconSize = iconSize
    )
}

@Composable
internal fun CheckboxImpl(
    enabled: Boolean,
    state: ToggleableState,
    modifier: Modifier,
    colors: CheckboxColors,
    iconSize: Int
) {

    val boxColor = colors.boxColor(enabled, state)
    val borderColor = colors.borderColor(enabled, state)
    val checkColor = colors.checkmarkColor(state)

    // The outer Box gets a bare Modifier, so the caller's modifier, with the touch target, toggle
    // and padding, applies only to the Canvas, and the tick is centered over it.
    Box(
        Modifier,
        contentAlignment = Alignment.Center,
    ) {
        Canvas(
            modifier
                .wrapContentSize(Alignment.Center)
                .requiredSize(iconSize.dp)
        ) {

            val strokeWidth = floor(CheckboxBorderWidth.toPx())

            val boxSize = size.width
            val currentBoxToPaint = boxColor.value
            val currentBorderToPaint = borderColor.value
            val cornerRadius = CheckboxStrokeWidth.toPx()
            val halfStrokeWidth = strokeWidth / 2.0f
            val stroke = Stroke(strokeWidth)
            // When the fill and border colors match, one filled rounded square is enough;
            // otherwise the fill is inset and a separate stroke is drawn around it.
            if (currentBoxToPaint == currentBorderToPaint) {
                drawRoundRect(
                    color = currentBoxToPaint,
                    size = Size(boxSize, boxSize),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                )
            } else {
                // Example: boxSize 66 px, strokeWidth 5 px and cornerRadius 11 px give a 56 px
                // fill at (5, 5) with a 6 px corner; the clamp keeps the radius from going
                // negative.
                val smallerBoxSize = boxSize - strokeWidth * 2
                val smallerCornerRadius = maxOf(0.0f, cornerRadius - strokeWidth)
                drawRoundRect(
                    color = currentBoxToPaint,
                    topLeft = Offset(strokeWidth, strokeWidth),
                    size = Size(smallerBoxSize, smallerBoxSize),
                    cornerRadius = CornerRadius(smallerCornerRadius, smallerCornerRadius)
                )

                // A stroke is centered on its path, so insetting by half the width puts its outer
                // edge on the canvas edge: a 61 px rect at (2.5, 2.5) covers 0 to 66 px.
                val borderSize = boxSize - strokeWidth
                val borderCornerRadius = cornerRadius - halfStrokeWidth
                drawRoundRect(
                    color = currentBorderToPaint,
                    topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
                    size = Size(borderSize, borderSize),
                    cornerRadius = CornerRadius(borderCornerRadius, borderCornerRadius),
                    style = stroke
                )
            }
        }
        // The tick is drawn in every state, and whether it shows depends only on the checkmark
        // color; with iconSize 24 it is 24 / 2 + 2 = 14 dp.
        val painter = painterResource(R.drawable.ic_checkbox_tick)
        val colorFilter = ColorFilter.tint(checkColor.value)
        Image(
            painter = painter,
            modifier = Modifier.size((iconSize / 2f + 2f).dp),
            contentDescription = "",
            colorFilter = colorFilter,
        )
    }
}

@Composable
public fun TriStateCheckbox(
    state: ToggleableState,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource =
        remember { MutableInteractionSource() },
    colors: CheckboxColors = CheckboxDefaults.colors(),
    iconSize: Int,
) {
    // Without a click handler, the layout is neither enlarged to the touch target nor made
    // toggleable.
    val minSize = if (onClick != null) {
        Modifier.minimumTouchTargetSize()
    } else Modifier

    val toggleableModifier =
        if (onClick != null) {
            // The ripple is unbounded with a CheckboxSize radius, and Role.Checkbox exposes the
            // element to accessibility services as a checkbox.
            Modifier.triStateToggleable(
                state = state,
                onClick = onClick,
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = CheckboxSize),
                enabled = enabled,
                role = Role.Checkbox,
            )
        } else {
            Modifier
        }
    // The padding follows the toggleable modifier in the chain, so the 2 dp lies inside the
    // clickable area.
    CheckboxImpl(
        enabled,
        state,
        modifier
            .then(minSize)
            .then(toggleableModifier)
            .padding(CheckboxPadding),
        colors,
        iconSize
    )
}

// Enlarges the layout to the platform's minimum touch target when enforcement is enabled.
@OptIn(ExperimentalMaterialApi::class)
private fun Modifier.minimumTouchTargetSize(): Modifier = composed {
    // composed is needed here so the composition locals are read for each element that uses this
    // modifier.
    if (LocalMinimumInteractiveComponentEnforcement.current) {
        MinimumTouchTargetModifier(LocalViewConfiguration.current.minimumTouchTargetSize)
    } else {
        Modifier
    }
}
