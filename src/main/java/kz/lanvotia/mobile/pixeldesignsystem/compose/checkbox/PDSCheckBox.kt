/*
 * Draws a design-system checkbox whose fill, border and check-mark colors come from the theme
 * colors and react to press, enabled and selected state. rememberPDSCheckBoxState supplies a
 * saveable state holder. PDSCheckBox reads that state together with the pressed flag from an
 * interaction source it shares with the inner Checkbox, works out three colors, and hands them to
 * Checkbox through an anonymous CheckboxColors object. Selection changes only reach the caller
 * through onCheckedChange. To show a new selection, the caller must pass a new state, because
 * PDSCheckBoxState is immutable.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.checkbox

import android.annotation.SuppressLint
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.CheckboxColors
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors

@Composable
public fun rememberPDSCheckBoxState(): PDSCheckBoxState {
    // The Saver lets the state survive configuration changes and process recreation.
    return rememberSaveable(saver = PDSCheckBoxState.Saver) {
        // The starting state is disabled and unselected, unlike the constructor default of enabled
        // = true.
        PDSCheckBoxState(
            enabled = false,
            selected = false,
        )
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
public fun PDSCheckBox(
    modifier: Modifier = Modifier,
    checkboxModifier: Modifier = Modifier,
    size: Size,
    state: PDSCheckBoxState,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // The same source is passed to Checkbox, so presses on the box drive isPressed and the colors
    // below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Box fill: pressed-and-selected wins, then disabled, then selected. For example, enabled,
    // unselected and not pressed falls through to gosCert.
    val checkedColor = if (isPressed && state.selected) {
        getLocalColors().current.neutralColors.line
    } else if (!state.enabled) {
        getLocalColors().current.backgroundColors.lighter
    } else if (state.selected) {
        getLocalColors().current.neutralColors.textBlack20
    } else {
        getLocalColors().current.specialColors.gosCert
    }
    // Border: pressing gives the line color even when unselected. An enabled but unselected box
    // uses the same lighter color as a disabled one.
    val checkboxColor = if (isPressed) {
        getLocalColors().current.neutralColors.line
    } else if (!state.enabled) {
        getLocalColors().current.backgroundColors.lighter
    } else if (state.selected) {
        getLocalColors().current.neutralColors.textBlack20
    } else {
        getLocalColors().current.backgroundColors.lighter
    }
    // Only a disabled and selected box gets the medium check mark. Every other case uses light.
    val checkmarkColor = if (!state.enabled && state.selected) {
        getLocalColors().current.backgroundColors.medium
    } else {
        getLocalColors().current.backgroundColors.light
    }
    // In the Off state the mark takes gosCert, the same color as the fill of an enabled unselected
    // box.
    val checkmarkColorOff = getLocalColors().current.specialColors.gosCert
    // Durations are in milliseconds. Moving to Off animates over 100 and moving to On or
    // Indeterminate over 50.
    val tweenTimeOn = 50
    val tweenTimeOff = 100
    // A new object is built on each composition, so it captures the colors computed above for the
    // current state.
    val customColors = object : CheckboxColors {
        @Composable
        override fun checkmarkColor(
            state: ToggleableState,
        ): State<Color> {
            return animateColorAsState(
                targetValue = if (state == ToggleableState.Off) {
                    checkmarkColorOff
                } else {
                    checkmarkColor
                },
                animationSpec = tween(
                    if (state == ToggleableState.Off) {
                        tweenTimeOff
                    } else {
                        tweenTimeOn
                    },
                ),
                label = "checkmarkColor",
            )
        }

        @Composable
        override fun boxColor(
            enabled: Boolean,
            state: ToggleableState,
        ): State<Color> {
            // The target is checkedColor in every case except disabled Indeterminate, which uses
            // gosCert.
            val target = when {
                !enabled && state != ToggleableState.On -> when (state) {
                    ToggleableState.Indeterminate -> getLocalColors().current.specialColors.gosCert
                    ToggleableState.Off -> checkedColor
                    else -> throw NoWhenBranchMatchedException()
                }

                enabled -> checkedColor
                else -> checkedColor
            }
            val animSpec = tween<Color>(
                if (state == ToggleableState.Off) {
                    tweenTimeOff
                } else {
                    tweenTimeOn
                },
            )
            // Disabled boxes switch color at once. Enabled boxes animate toward the target.
            return if (enabled) {
                animateColorAsState(target, animSpec, label = "boxColor")
            } else {
                rememberUpdatedState(target)
            }
        }

        @Composable
        override fun borderColor(
            enabled: Boolean,
            state: ToggleableState,
        ): State<Color> {
            // Enabled uses checkboxColor. Disabled uses checkedColor, except Indeterminate, which
            // uses gosCert.
            val target = when (enabled) {
                true -> checkboxColor
                false -> when (state) {
                    ToggleableState.Indeterminate -> getLocalColors().current.specialColors.gosCert
                    ToggleableState.On, ToggleableState.Off -> checkedColor
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            val animSpec = tween<Color>(
                if (state == ToggleableState.Off) {
                    tweenTimeOff
                } else {
                    tweenTimeOn
                },
            )
            return if (enabled) {
                animateColorAsState(target, animSpec, label = "borderColor")
            } else {
                rememberUpdatedState(target)
            }
        }
    }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        // Turning off enforcement stops Material components that read this local from padding the
        // checkbox to the minimum touch-target size.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false,
        ) {
            // The size is passed as iconSize, and the shared interactionSource links presses to
            // the colors above.
            Checkbox(
                modifier = checkboxModifier,
                checked = state.selected,
                onCheckedChange = onCheckedChange,
                enabled = state.enabled,
                interactionSource = interactionSource,
                colors = customColors,
                iconSize = size.value,
            )
        }
    }
}
