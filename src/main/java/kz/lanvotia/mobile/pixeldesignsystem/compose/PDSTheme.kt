package kz.lanvotia.mobile.pixeldesignsystem.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import app.theme.typography.TypographySet
import colors.PDSColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

/** The values that the nearest PDSTheme provides. */
object PDSTheme {
    val colors: PDSColors
        @Composable
        get() = LocalColors.current

    val typography: TypographySet
        @Composable
        get() = LocalTypography.current
}

/** The local that holds the palette (LocalColors). */
@Composable
fun getLocalColors(): ProvidableCompositionLocal<PDSColors> = LocalColors
