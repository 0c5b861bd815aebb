/*
 * Provides the design system's palette, typography and a wrapped view configuration to composed
 * content. PDSTheme installs its arguments through CompositionLocalProvider; the helpers in
 * ComposeExtKt.kt leave both defaults, so colors come from LocalColors.current and typography is
 * built from dimension classes turned into TextStyles. LocalColors chooses between a dark and a
 * light static local by the system setting, and the same choice is made when PDSTheme provides and
 * when content reads, so both land on one local. Without any provider, each local falls back to
 * the palette object it was created with.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalViewConfiguration
import boldtext.BoldBodyDimens
import boldtext.BoldLabelLargeDimens
import boldtext.BoldLabelMediumDimens
import boldtext.BoldLabelSmallDimens
import boldtext.ButtonLargeDimens
import boldtext.ButtonSmallDimens
import boldtext.ButtonXLargeDimens
import colors.PDSColors
import app.typography2.ComfortableTypeScale
import app.typography2.CompactTypeScale
import app.typography2.RelaxedTypeScale
import app.typography2.SpaciousTypeScale
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.toTextStyle
import app.typography.BodyLargeDimens
import app.typography.BodyMediumDimens
import app.typography.LabelMediumDimens
import app.typography.LabelSmallDimens
import pds.theme.DelegatingSizeProvider
import app.theme.typography.BoldTextStyles
import app.theme.typography.ButtonTextStyles
import app.theme.typography.HeadlineTextStyles
import app.theme.typography.RegularTextStyles
import app.theme.typography.TypographySet

/**
 * Default arguments are evaluated on every call that omits them, so each composition builds fresh
 * TextStyles from new dimension objects. Colors default to the palette already in scope, so a
 * nested PDSTheme keeps its parent's colors. buttonM and bold.m both come from
 * BoldLabelSmallDimens.
 */
@Composable
fun PDSTheme(
    colors: PDSColors = LocalColors.current,
    typography: TypographySet =
        TypographySet(
            h =
                HeadlineTextStyles(
                    compactStyle = CompactTypeScale().toTextStyle(),
                    comfortableStyle = ComfortableTypeScale().toTextStyle(),
                    relaxedStyle = RelaxedTypeScale().toTextStyle(),
                    spaciousStyle = SpaciousTypeScale().toTextStyle(),
                ),
            bold =
                BoldTextStyles(
                    xl = BoldLabelLargeDimens().toTextStyle(),
                    l = BoldLabelMediumDimens().toTextStyle(),
                    m = BoldLabelSmallDimens().toTextStyle(),
                    s = BoldBodyDimens().toTextStyle(),
                ),
            regular =
                RegularTextStyles(
                    xl = LabelMediumDimens().toTextStyle(),
                    l = BodyLargeDimens().toTextStyle(),
                    m = BodyMediumDimens().toTextStyle(),
                    s = LabelSmallDimens().toTextStyle(),
                ),
            button =
                ButtonTextStyles(
                    buttonStandart = ButtonXLargeDimens().toTextStyle(),
                    buttonL = ButtonLargeDimens().toTextStyle(),
                    buttonM = BoldLabelSmallDimens().toTextStyle(),
                    buttonXS = ButtonSmallDimens().toTextStyle(),
                ),
        ),
    content: @Composable () -> Unit,
) {
    // LocalViewConfiguration.current is read here, before the new values take effect, so
    // DelegatingSizeProvider wraps the enclosing configuration; each nested PDSTheme adds one more
    // wrapper. The LocalColors key is whichever local matches the system setting at this moment.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalViewConfiguration provides DelegatingSizeProvider(LocalViewConfiguration.current),
    ) {
        // Only code composed inside this lambda sees the provided values.
        content()
    }
}

// The palettes' locals, made once, so that what PDSTheme provides is what readers see.
private val DarkLocalColors: ProvidableCompositionLocal<PDSColors> = staticCompositionLocalOf(LocalColorsFirst)
/**
 * Static locals do not track individual readers, so providing a different palette recomposes
 * everything under the provider.
 */
private val LightLocalColors: ProvidableCompositionLocal<PDSColors> = staticCompositionLocalOf(LocalColorsSecond)

// Picks the dark or the light palette from the system setting.
val LocalColors: ProvidableCompositionLocal<PDSColors>
    /**
     * Without a provider, .current returns the default palette for the current system setting.
     */
    @Composable
    get() =
        if (isSystemInDarkTheme()) {
            // In dark theme, a PDSTheme given palette P provides into this local, and a reader
            // below, also in dark theme, gets P; with no provider above, the reader gets
            // LocalColorsFirst().
            DarkLocalColors
        } else {
            // In light theme, the same path runs through the light local and falls back to
            // LocalColorsSecond().
            LightLocalColors
        }
