package pds.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The theme's values under the names the digital products' block reads (colors.background, .secondary,
 * .gray; typography.caption, .smallCaption), taken from the nearest PDSTheme as PdsTheme gives them.
 */
object PdsThemeSwitch {
    val colors: Colors
        @Composable
        get() = Colors(
            background = PdsTheme.colors.background.secondary,
            secondary = PdsTheme.colors.text.secondary,
            gray = PdsTheme.colors.neutral.secondary,
        )

    val typography: Typography
        @Composable
        get() = Typography(
            caption = PdsTheme.typography.caption.medium,
            smallCaption = PdsTheme.typography.caption.regular,
        )

    class Colors(val background: Color, val secondary: Color, val gray: Color)

    class Typography(val caption: TextStyle, val smallCaption: TextStyle)
}
