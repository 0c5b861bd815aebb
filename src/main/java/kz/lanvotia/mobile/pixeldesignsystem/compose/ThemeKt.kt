package kz.lanvotia.mobile.pixeldesignsystem.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.p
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
import textstyles.HeadlineTextStyles
import app.theme.typography.RegularTextStyles
import app.theme.typography.TypographySet

/**
 * Wraps content in the design-system palette, typography and size provider. By default the palette
 * follows the system dark-mode setting and every text style is built from its dimension class.
 */
@Composable
fun PDSTheme(
    colors: PDSColors = LocalColors.current,
    typography: TypographySet =
        TypographySet(
            headline =
                HeadlineTextStyles(
                    compactStyle = CompactTypeScale().toTextStyle(),
                    comfortableStyle = ComfortableTypeScale().toTextStyle(),
                    relaxedStyle = RelaxedTypeScale().toTextStyle(),
                    spaciousStyle = SpaciousTypeScale().toTextStyle(),
                ),
            bold =
                BoldTextStyles(
                    labelLarge = BoldLabelLargeDimens().toTextStyle(),
                    labelMedium = BoldLabelMediumDimens().toTextStyle(),
                    labelSmall = BoldLabelSmallDimens().toTextStyle(),
                    body = BoldBodyDimens().toTextStyle(),
                ),
            regular =
                RegularTextStyles(
                    labelMedium = LabelMediumDimens().toTextStyle(),
                    body = BodyLargeDimens().toTextStyle(),
                    bodyMedium = BodyMediumDimens().toTextStyle(),
                    labelSmall = LabelSmallDimens().toTextStyle(),
                ),
            buttons =
                ButtonTextStyles(
                    x_large = ButtonXLargeDimens().toTextStyle(),
                    large = ButtonLargeDimens().toTextStyle(),
                    medium = BoldLabelSmallDimens().toTextStyle(),
                    small = ButtonSmallDimens().toTextStyle(),
                ),
        ),
    content: @Composable () -> Unit,
) {
    // All three values are provided together, so a nested PDSTheme overrides each one for its own
    // subtree only.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        p provides DelegatingSizeProvider(p.current),
    ) {
        // Content is composed inside the provider block, so any read of LocalColors.current or
        // LocalTypography.current inside it sees the values passed here.
        content()
    }
}

// Picks the dark or the light palette from the system setting.
val LocalColors: ProvidableCompositionLocal<PDSColors>
    /**
     * Each read builds a fresh local with no provider, so .current always returns that local's
     * default palette for the current system setting.
     */
    @Composable
    get() =
        if (isSystemInDarkTheme()) {
            // The object is a () -> DarkColors, so it serves as the default factory and runs only
            // when .current is read without a provider.
            staticCompositionLocalOf(LocalColorsFirst)
        } else {
            // In light mode the default is LightColors from LocalColorsSecond.
            staticCompositionLocalOf(LocalColorsSecond)
        }
