/*
 * Derives checkbox colors from the current MaterialTheme palette and passes them to
 * DefaultCheckboxColors, which picks one per enabled flag and toggle state. Primary fills the box,
 * secondary colors the check mark and onSurface draws most borders at full or 0.6 alpha. The alpha
 * 0 copies make a part invisible in some states.
 */
package checkbox

import androidx.compose.material.CheckboxColors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object CheckboxDefaults {

    @Composable
    fun colors(): CheckboxColors {
        val checkmarkColor = MaterialTheme.colors.primary
        val uncheckedColor = MaterialTheme.colors.onSurface
        val checkedColor = MaterialTheme.colors.secondary
        val disabledColor = uncheckedColor.copy(alpha = 0.6f)

        val checkedAlpha = ContentAlpha.high
        val checkedCheckBox = checkmarkColor.copy(alpha = checkedAlpha)

        val uncheckAlpha = ContentAlpha.high
        val checkedUncheckBox = uncheckedColor.copy(alpha = uncheckAlpha)
        val disabledUncheckBox = checkedUncheckBox.copy(alpha = 0.0f)

        // The remember keys cover every color passed on; disabledUncheckBox is left out because it
        // is derived from checkedUncheckBox, so one new instance is built only when a theme color
        // changes.
        return remember(
            checkmarkColor,
            disabledColor,
            checkedColor,
            checkedUncheckBox,
            checkedCheckBox
        ) {
            // Arguments are positional and must follow the constructor order, e.g. checkmarkColor
            // (primary) becomes enabledBoxColor and its alpha 0 copy becomes disabledBoxColor.
            DefaultCheckboxColors(
                checkedColor,
                checkedColor.copy(alpha = 0.0f),
                checkmarkColor,
                checkmarkColor.copy(alpha = 0.0f),
                checkedUncheckBox,
                disabledUncheckBox,
                checkedCheckBox,
                checkmarkColor,
                disabledColor,
                checkedUncheckBox,
                checkedCheckBox
            )
        }
    }
}
