/*
 * Draws a circular radio button in the design-system theme. It picks colors from the state's
 * selected and enabled flags and from the live pressed state, then passes them to RadioButton
 * inside a clipped, filled box. A tap does not change the state object: it calls onClick with the
 * toggled value, so the caller must update the state it passes back in.
 * rememberPDSRadioButtonState creates that state and keeps it across recreation through its Saver.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.radio

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ui.RadioColorDefaults
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@Composable
fun PDSRadioButton(
    modifier: Modifier = Modifier,
    size: Size,
    state: PDSRadioButtonState,
    onClick: (Boolean) -> Unit,
) {
    // Kept across recompositions and shared with RadioButton below, so presses on the button drive
    // isPressed here.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    val isPressed by interactionSource.collectIsPressedAsState()

    // While pressed, both the ripple and the selected colors switch to the line color.
    val rippleColor = if (isPressed) {
        PDSTheme.colors.neutralColors.line
    } else {
        PDSTheme.colors.neutralColors.textPrimary
    }

    val selectedColor = if (isPressed) {
        PDSTheme.colors.neutralColors.line
    } else {
        PDSTheme.colors.neutralColors.textBlack20
    }

    // Only a selected, disabled button uses the tertiary color; every other combination uses
    // textBlack20.
    val defaultColor = when {
        state.selected && !state.enabled -> {
            PDSTheme.colors.neutralColors.textTertiary
        }

        else -> {
            PDSTheme.colors.neutralColors.textBlack20
        }
    }

    val colors = RadioColorDefaults.colors(
        rippleColor = rippleColor,
        selectedColor = selectedColor,
        defaultColor = defaultColor,
    )

    // Fill drawn behind the circular radio button
    val backgroundColor = when {
        // Both disabled branches give the same fill, so any disabled button gets textBlack20, for
        // example enabled=false, selected=true. Only enabled buttons get gosCert.
        !state.selected && !state.enabled -> {
            PDSTheme.colors.neutralColors.textBlack20
        }

        !state.enabled -> {
            PDSTheme.colors.neutralColors.textBlack20
        }

        else -> {
            PDSTheme.colors.specialColors.gosCert
        }
    }

    // Turning off minimum touch-target enforcement keeps Material from padding the button beyond
    // size.value dp, so it matches the Box.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
    ) {
        Box(
            modifier = modifier.size(size.value.dp).clip(CircleShape).background(backgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            RadioButton(
                selected = state.selected,
                onClick = { onClick(!state.selected) },
                modifier = Modifier.size(size.value.dp),
                size = size.value,
                enabled = state.enabled,
                interactionSource = interactionSource,
                colors = colors,
            )
        }
    }
}

/**
 * initialEnabled and initialSelected apply only when the state is first created; after that the
 * saved state is restored.
 */
@Composable
fun rememberPDSRadioButtonState(
    initialEnabled: Boolean = true,
    initialSelected: Boolean = false,
): PDSRadioButtonState = rememberSaveable(
    saver = PDSRadioButtonState.Saver,
) {
    PDSRadioButtonState(initialEnabled, initialSelected)
}
