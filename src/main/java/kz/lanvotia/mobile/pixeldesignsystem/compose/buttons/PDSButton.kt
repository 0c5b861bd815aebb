package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colors.PDSColors
import interaction.LoadingInteractionSource
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * The design system's text button, with an icon ([iconRes]) before or after its text by [iconGravity].
 * Only an enabled button passes a tap on to onClick; a loading one shows a progress indicator in
 * place of its text.
 */
@Composable
fun PDSButton(
    text: String,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.ACCENT,
    size: ButtonSize = ButtonSize.L,
    state: ButtonState = ButtonState.Enabled,
    iconRes: Int? = null,
    iconGravity: IconGravity = IconGravity.START,
    onClick: () -> Unit,
) {
    val colors = PDSTheme.colors
    val interactionSource: MutableInteractionSource =
        if (state == ButtonState.Loading) remember { LoadingInteractionSource() } else remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val scheme = buttonScheme(style, colors)
    val disabled = disabledScheme(colors)
    val background = when {
        state == ButtonState.Disabled -> disabled.background
        pressed -> scheme.pressed
        else -> scheme.background
    }
    val content = if (state == ButtonState.Disabled) disabled.content else scheme.content
    val typography = PDSTheme.typography.button
    val textStyle = when (size) {
        ButtonSize.XS -> typography.buttonXS
        ButtonSize.M -> typography.buttonM
        ButtonSize.L -> typography.buttonL
        ButtonSize.XL, ButtonSize.XXL -> typography.buttonStandart
    }
    // The base button lays its label row over the button, each sized on its own: the box takes the given width, or
    // with none its label's, and both fill it.
    Box(modifier.height(size.value.dp).width(IntrinsicSize.Max)) {
        PDSBaseButton(
            buttonState = state,
            style = style,
            modifier = Modifier.fillMaxSize(),
            backgroundColor = background,
            contentColor = content,
            onClick = { if (state == ButtonState.Enabled) onClick() },
            interactionSource = interactionSource,
            border = scheme.border?.let { BorderStroke(1.dp, it) },
            padding = PaddingValues(horizontal = if (size == ButtonSize.XS) 8.dp else 16.dp),
        ) {
            if (state == ButtonState.Loading) {
                // The label, unseen, keeps the button's width under the progress indicator.
                Box(contentAlignment = Alignment.Center) {
                    PdsText(text = text, modifier = Modifier.alpha(0f).clearAndSetSemantics {}, style = textStyle, maxLines = 1)
                    CircularProgressIndicator(
                        modifier = Modifier.size((size.value / 2).dp).semantics { contentDescription = text },
                        color = content,
                        strokeWidth = 2.dp,
                    )
                }
            } else {
                if (iconRes != null && iconGravity == IconGravity.START) Icon(painterResource(iconRes), null, tint = content)
                PdsText(text = text, color = content, style = textStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (iconRes != null && iconGravity == IconGravity.END) Icon(painterResource(iconRes), null, tint = content)
            }
        }
    }
}

internal class ButtonScheme(val background: Color, val pressed: Color, val content: Color, val border: Color? = null)

// A disabled button of any style: the palette's light grey (the light palette's buttonDisable, dark in the dark one)
// under its tertiary text grey.
internal fun disabledScheme(colors: PDSColors): ButtonScheme =
    ButtonScheme(colors.backgroundColors.light, colors.backgroundColors.light, colors.backgroundColors.mediumDark)

// The palettes mirror their slots (see ColorRole), so a label takes the slot that reads on its fill in both: the
// accent's orange and the secondary's navy fills (errorPressed, lineFiltersReset) under specialColors.gosCert, the
// tertiary's pale fill and a ghost's page under lineFiltersReset, the critical red under neutralColors.textPrimary.
internal fun buttonScheme(style: ButtonStyle, colors: PDSColors): ButtonScheme {
    val onFilled = colors.specialColors.gosCert
    val text = colors.backgroundColors.white
    val accent = colors.neutralColors.lineFiltersReset
    return when (style) {
        ButtonStyle.ACCENT -> ButtonScheme(colors.primaryColors.errorPressed, colors.badgeColors.qrcode, onFilled)
        ButtonStyle.SECONDARY -> ButtonScheme(accent, text, onFilled)
        ButtonStyle.TERTIARY -> ButtonScheme(colors.neutralColors.textPrimary, colors.neutralColors.textSecondary, accent)
        ButtonStyle.OUTLINE -> ButtonScheme(Color.Transparent, colors.backgroundColors.light, text, colors.backgroundColors.lighter)
        ButtonStyle.GHOST -> ButtonScheme(Color.Transparent, colors.backgroundColors.light, accent)
        ButtonStyle.CRITICAL -> ButtonScheme(colors.badgeColors.discount, colors.badgeColors.qrcode, colors.neutralColors.textPrimary)
        ButtonStyle.GREEN, ButtonStyle.AIRBA_FRESH ->
            ButtonScheme(colors.additionalColors.bgSearchColor, colors.additionalColors.promocodecolor, onFilled)
        ButtonStyle.Airba -> ButtonScheme(text, colors.backgroundColors.lightGrey, onFilled)
        ButtonStyle.SUPER_APP -> ButtonScheme(colors.secondaryColors.yellowDark, colors.secondaryColors.yellowLight, text)
        ButtonStyle.SUPER_APP_OUTLINE ->
            ButtonScheme(Color.Transparent, colors.secondaryColors.promocodeToast, text, colors.secondaryColors.yellowDark)
    }
}
