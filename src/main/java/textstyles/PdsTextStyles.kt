package textstyles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/** The design system's text styles under the names the dialogs use. */
object PdsTextStyles {
    /** A control's label: the theme's medium body text. */
    val label: TextStyle
        @Composable get() = PDSTheme.typography.body.medium
}
