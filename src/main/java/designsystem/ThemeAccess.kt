package designsystem

import androidx.compose.runtime.Composable
import app.theme.typography.TypographySet
import colors.PDSColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

/* The design system's theme under the names that screens import from this package. */
typealias AppTheme = kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/** The nearest PDSTheme's palette and typography (pds.getCurrentColors()). */
object pds {
    @Composable fun getCurrentColors(): PDSColors = getLocalColors().current
    @Composable fun getCurrentTypography(): TypographySet = LocalTypography.current
}
