package theme

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import app.theme.typography.TypographySet
import colors.PDSColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

/*
 * The design system's theme under the names that screens import from this package: every one is
 * the theme of kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme (pds.theme gives the same).
 */
typealias AppTheme = kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
typealias PDSTheme = kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
typealias PixelTheme = kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
typealias PixelDesignSystemTheme = kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
typealias PdsThemeExtra = kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
typealias PdsThemeInfo = kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
typealias PDSThemeTokens = kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
typealias DesignTokens = kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
typealias TdTheme = kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
typealias CTheme = kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
typealias PdsThemeWrapper = pds.theme.PdsThemeKt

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

@get:JvmName("activityValue")
val activity: ComponentActivity
    @Composable
    get() = pds.theme.getActivity()

@Composable fun getColors(): PDSColors = getLocalColors().current
@Composable fun pdsColors(): PDSColors = getLocalColors().current
@Composable fun themeColors(): PDSColors = getLocalColors().current
@Composable fun appColors(): PDSColors = getLocalColors().current
@Composable fun getTypography(): TypographySet = LocalTypography.current
@Composable fun pdsTypography(): TypographySet = LocalTypography.current
@Composable fun themeTypography(): TypographySet = LocalTypography.current
@Composable fun appTypography(): TypographySet = LocalTypography.current
@Composable fun getActivity(): ComponentActivity = pds.theme.getActivity()

@get:JvmName("colorsObject")
val Colors: PDSColors
    @Composable
    get() = getLocalColors().current

@get:JvmName("typographyObject")
val Typography: TypographySet
    @Composable
    get() = LocalTypography.current
