/*
 * Draws a pill-shaped toggle whose round thumb slides across the track when tapped. Its dimensions
 * come from the Size entry, and its colors come from PDSTheme based on the state's selected and
 * enabled flags. A tap flips state.selected in place and then reports the new value through
 * onCheckedChange, if one is given. The thumb's movement is animated by widening a transparent
 * spacer placed before it in a padded Row.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.switcher

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import androidx.compose.foundation.shape.CircleShape
import app.elberio.switches.PDSSwitchState

@Composable
fun PDSSwitcher(size: Size, state: PDSSwitchState, onCheckedChange: ((Boolean) -> Unit)? = null) {

    // These values are remembered, but the exhaustive when below reassigns them on every
    // composition, so they always follow the current size.
    var height by remember {
        mutableStateOf(0.dp)
    }
    var thumbSize by remember {
        mutableStateOf(0.dp)
    }
    var padding by remember {
        mutableStateOf(0.dp)
    }
    var innerSize by remember {
        mutableStateOf(0.dp)
    }
    // Used with a null indication, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    when (size) {
        Size.M -> {
            height = 32.dp; thumbSize = 20.dp; padding = 4.dp
            // For M the thumb is 20 - 2 × 4 = 12dp.
            innerSize = thumbSize - (padding * 2)
        }

        Size.L -> {
            height = 40.dp; thumbSize = 24.dp; padding = 5.dp
            innerSize = thumbSize - (padding * 2)
        }

    }
    val backgroundColor = when {
        state.selected && state.enabled -> PDSTheme.colors.neutralColors.textBlack20
        !state.selected && state.enabled -> PDSTheme.colors.backgroundColors.lighter
        else -> PDSTheme.colors.backgroundColors.lighter
    }
    val frontColor = when {
        state.selected && state.enabled -> PDSTheme.colors.specialColors.gosCert
        !state.selected && state.enabled -> PDSTheme.colors.specialColors.gosCert
        else -> PDSTheme.colors.backgroundColors.medium
    }
    // The spacer width that puts the thumb at the far end: the track width minus the padding on
    // both sides, minus the thumb. For M: 32 - 8 - 12 = 12dp. For L: 40 - 10 - 14 = 16dp.
    val targetOffset =
        if (state.selected) height - innerSize - padding * 2 else 0.dp

    // This animates toward each new target over 700 ms.
    val offsetValue: Dp by animateDpAsState(targetOffset, tween(700), "")


    Box(modifier = Modifier
        .width(height)
        .height(thumbSize)
        .clip(shape = CircleShape)
        .background(backgroundColor)
        .clickable(interactionSource = interactionSource, indication = null, enabled = state.enabled) {
            // The state is changed before the callback runs, so the callback receives the flipped
            // value.
            state.selected = !state.selected
            onCheckedChange?.invoke(state.selected)
        }
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Spacer that pushes the thumb to its animated offset
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(offsetValue)
                    .background(Color.Transparent)
            )
            // The thumb follows the spacer, so it sits offsetValue from the padded left edge.
            Box(
                modifier = Modifier
                    .size(innerSize)
                    .clip(shape = CircleShape)
                    .background(frontColor)
            )
        }
    }
}
