/*
 * Shows a full-screen success view painted with a stretched background image, stacking a close
 * button, a logo, a welcome heading and a full-width accent button in one centred column. The
 * close button and the bottom button both call the same onAfterCloseClick callback, so either one
 * ends the screen the same way. Two empty weighted boxes share out whatever height is left over,
 * which places the heading between the logo and the button.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import app.resources5.DrawableIds
import resources.StringIds
import theme.pdsColors
import theme.pdsTypography

@Composable
fun OnboardingAuthSuccessScreen(onAfterCloseClick: () -> Unit) {
    // FillBounds stretches the drawable to the column's exact bounds without keeping its aspect
    // ratio, and because paint comes before padding the image also covers the 16dp padding ring.
    val paintedColumn = Modifier.paint(
        painter = painterResource(DrawableIds.bg_success),
        contentScale = ContentScale.FillBounds,
    )
    val modifier = paintedColumn.padding(16.dp)
    val alignmentCenter = Alignment.CenterHorizontally
    val arrangementCenter = Arrangement.Center
    Column(
        modifier = modifier,
        verticalArrangement = arrangementCenter,
        horizontalAlignment = alignmentCenter,
    ) {
        // Placed first so it sits at the top of the column, above the logo.
        OnboardingCloseButton(onClick = onAfterCloseClick)
        Image(
            painter = painterResource(DrawableIds.ic_lanvotia),
            contentDescription = "ic_lanvotia",
        )
        // With weight 1 here and weight 2 below, spare height is split 1:2; for example, 300dp
        // spare gives 100dp above the heading and 200dp below it.
        Box(
            modifier = Modifier.weight(
                weight = 1.0f,
                fill = true,
            ),
        )
        PdsText(
            text = stringResource(StringIds.welcome_auth),
            color = pdsColors().text.inverse,
            style = pdsTypography().heading.large,
        )
        Box(
            modifier = Modifier.weight(
                weight = 2.0f,
                fill = true,
            ),
        )
        val buttonSizexl = ButtonSize.XL
        val buttonStyleaccent = ButtonStyle.ACCENT
        val buttonStateenabled = ButtonState.Enabled
        val string = stringResource(StringIds.go_to_shopping)
        // The button's own 16dp bottom padding adds to the column's 16dp, leaving 32dp between the
        // button and the bottom edge of the background.
        PDSButton(
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(bottom = 16.dp),
            text = string,
            onClick = { onAfterCloseClick() },
            size = buttonSizexl,
            style = buttonStyleaccent,
            state = buttonStateenabled,
        )
    }
}
