/*
 * Implements CheckboxColors with eleven fixed colors, picking one per call from the enabled flag
 * and ToggleableState. When enabled, changes animate with a 50 ms tween toward On or Indeterminate
 * and 100 ms toward Off. When disabled, box and border take the target at once through
 * rememberUpdatedState. The checkmark ignores the enabled flag.
 */
package checkbox

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

class DefaultCheckboxColors(
    private val enabledCheckedColor: Color,
    private val disabledCheckedColor: Color,
    private val enabledBoxColor: Color,
    private val disabledBoxColor: Color,
    private val enabledBorderColor: Color,
    private val disabledBorderColor: Color,
    private val indeterminateColor: Color,
    private val checkedBorderColor: Color,
    private val uncheckedBoxColor: Color,
    private val uncheckedBorderColor: Color,
    private val indeterminateBorderColor: Color,
) : CheckboxColors {

    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> {
        // On and Indeterminate both use enabledCheckedColor; only Off uses disabledCheckedColor,
        // which CheckboxDefaults makes fully transparent, so the mark fades out over 100 ms.
        val target = if (state != ToggleableState.Off) enabledCheckedColor else disabledCheckedColor
        return animateColorAsState(
            targetValue = target,
            animationSpec = tween(durationMillis = if (state != ToggleableState.Off) 50 else 100)
        )
    }

    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
        // Example: enabled and Off gives disabledBoxColor; disabled and On gives
        // enabledBorderColor; disabled and Indeterminate gives indeterminateColor.
        val target = when {
            enabled -> {
                when (state) {
                    ToggleableState.Off -> disabledBoxColor
                    else -> enabledBoxColor
                }
            }
            else -> {
                when (state) {
                    ToggleableState.On -> enabledBorderColor
                    ToggleableState.Indeterminate -> indeterminateColor
                    else -> disabledBorderColor
                }
            }
        }
        // If not enabled 'snap' to the disabled state.
        return if (enabled) {
            animateColorAsState(
                targetValue = target,
                animationSpec = tween(durationMillis = if (state != ToggleableState.Off) 50 else 100)
            )
        } else {
            rememberUpdatedState(target)
        }
    }

    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val target = if (enabled) {
            when (state) {
                // When enabled, Off draws the border with uncheckedBoxColor, while On and
                // Indeterminate use checkedBorderColor.
                ToggleableState.Off -> uncheckedBoxColor
                else -> checkedBorderColor
            }
        } else {
            // This when covers all three ToggleableState values, so disabled On and Off share
            // uncheckedBorderColor.
            when (state) {
                ToggleableState.On, ToggleableState.Off -> uncheckedBorderColor
                ToggleableState.Indeterminate -> indeterminateBorderColor
            }
        }
        // If not enabled 'snap' to the disabled state.
        return if (enabled) {
            animateColorAsState(
                targetValue = target,
                animationSpec = tween(durationMillis = if (state != ToggleableState.Off) 50 else 100)
            )
        } else {
            rememberUpdatedState(target)
        }
    }
}
