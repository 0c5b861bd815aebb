@file:JvmName("PdsThemeAccess")

package pds.theme

import android.content.ContextWrapper

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import androidx.activity.ComponentActivity

import app.theme.typography.TypographySet

import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography

import colors.PDSColors

/** The theme values of the nearest PDSTheme, as kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme gives them. */
object PdsTheme {
    val colors: PDSColors
        @Composable
        get() = getLocalColors().current

    val typography: TypographySet
        @Composable
        get() = LocalTypography.current

    /** The activity the composition runs in (getActivity). */
    val activity: ComponentActivity
        @Composable
        get() = getActivity()
}

@Composable
fun pdsColors(): PDSColors =
    getLocalColors().current

@Composable
fun getColors(): PDSColors =
    getLocalColors().current

@Composable
fun getTypography(): TypographySet =
    LocalTypography.current

@Composable
fun getActivity(): ComponentActivity {
    // Walks down the wrapper chain until an activity context is found.
    var context = LocalContext.current
    while (context is ContextWrapper) {
        if (context is ComponentActivity) {
            return context
        }
        context = context.baseContext
    }
    // Reaching a non-wrapper context without finding an activity ends the search with an exception.
    throw IllegalStateException("no activity")
}

/** The nearest theme's palette and typography, as top-level values and calls. */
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

@Composable
fun pdsTypography(): TypographySet =
    LocalTypography.current

/** The file-level form of the accessors above (PdsThemeKt.colors, PdsThemeKt.getColors()). */
object PdsThemeKt {
    @get:JvmName("colorsValue")
    val colors: PDSColors
        @Composable
        get() = getLocalColors().current

    @get:JvmName("typographyValue")
    val typography: TypographySet
        @Composable
        get() = LocalTypography.current

    @Composable
    fun getColors(): PDSColors = getLocalColors().current

    @Composable
    fun getTypography(): TypographySet = LocalTypography.current
}
