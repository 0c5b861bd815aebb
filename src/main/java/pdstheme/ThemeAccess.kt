package pdstheme

import androidx.compose.runtime.Composable
import app.theme.typography.TypographySet
import colors.PDSColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

/*
 * The design system's theme under the names that screens import from this package: the palette and
 * typography of the nearest kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme.
 */
@get:JvmName("colorsValue")
val colors: PDSColors
    @Composable
    get() = getLocalColors().current

@get:JvmName("typographyValue")
val typography: TypographySet
    @Composable
    get() = LocalTypography.current

@get:JvmName("pdsColorsValue")
val pdsColors: PDSColors
    @Composable
    get() = getLocalColors().current

@get:JvmName("pdsTypographyValue")
val pdsTypography: TypographySet
    @Composable
    get() = LocalTypography.current

@Composable fun colors(): PDSColors = getLocalColors().current
@Composable fun getColors(): PDSColors = getLocalColors().current
@Composable fun pdsColors(): PDSColors = getLocalColors().current
@Composable fun themeColors(): PDSColors = getLocalColors().current
@Composable fun typography(): TypographySet = LocalTypography.current
@Composable fun getTypography(): TypographySet = LocalTypography.current
@Composable fun pdsTypography(): TypographySet = LocalTypography.current
@Composable fun themeTypography(): TypographySet = LocalTypography.current
