/*
 * Draws the full-width get-SMS button as a colored box with centered text and an end-aligned arrow
 * icon. The enabled flag picks brand or disabled colors. Clicks go through a debounced handler
 * that is switched off while the button is disabled.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.clickableDebounce
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import res.Drawables
import res.Strings

@Composable
internal fun UnauthorizedFragmentSuperAppLoginButton1(f: UnauthorizedFragment, enabled: Boolean) {
    // The background switches between the theme's brand main color and its neutral disabled color.
    val backgroundColor = if (enabled) {
        PDSTheme.colors.brand.main
    } else {
        PDSTheme.colors.neutral.disabled
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickableDebounce(enabled = enabled, onClick = UnauthorizedFragmentSuperAppLoginButton11(f))
    ) {
        val text = stringResource(Strings.get_sms)
        val style = PDSTheme.typography.button.medium
        // Dimmed color while the button is disabled
        val textColor = if (enabled) PDSTheme.colors.neutral.inverse else Color(1074137909)
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center).padding(16.dp),
            color = textColor,
            style = style
        )
        val painter = painterResource(Drawables.ic_arrow_right)
        // The icon tint mirrors the text color choice, so the arrow and label dim together.
        val iconColor = if (enabled) PDSTheme.colors.neutral.inverse else Color(1074137909)
        // A null content description marks the arrow as decorative for accessibility services,
        // leaving the text to carry the meaning.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.padding(16.dp).align(Alignment.CenterEnd),
            colorFilter = ColorFilter.tint(iconColor)
        )
    }
}
