package pds

import androidx.compose.runtime.Composable
import app.theme.typography.TypographySet
import colors.PDSColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

/* The nearest PDSTheme's palette and typography under the names that screens import from this package. */
@get:JvmName("pdsColorsValue")
val pdsColors: PDSColors
    @Composable
    get() = getLocalColors().current

@get:JvmName("pdsTypographyValue")
val pdsTypography: TypographySet
    @Composable
    get() = LocalTypography.current

@Composable fun getColors(): PDSColors = getLocalColors().current
@Composable fun getTypography(): TypographySet = LocalTypography.current
@Composable fun pdsColors(): PDSColors = getLocalColors().current
@Composable fun pdsTypography(): TypographySet = LocalTypography.current
