/*
 * Draws the onboarding screen that asks the user to turn on notifications, using two stacked
 * layers inside one full-size Box. The lower layer fills the screen with the primary background
 * and shows a centred title, a description and a cropped full-width illustration. The upper layer
 * is pinned to the bottom and holds a gradient fade plus two full-width buttons. These buttons
 * call the enableNotification and skip callbacks that the caller passes in, and the composable
 * keeps no state of its own.
 */
package kz.lanvotia.auth.ui.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import pds.theme.PdsTheme
import app.resources5.DrawableIds
import resources.StringIds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.Image

/**
 * The caller decides what happens next: enableNotification runs only from the accent button and
 * skip only from the tertiary button.
 */
@Composable
internal fun OnboardingNotificationBlock(
    enableNotification: () -> Unit,
    skip: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
        ) {
        // With a single child, Arrangement.SpaceBetween puts that child at the top, so the text
        // and illustration start at the top edge. Any unused space below them still shows the
        // primary background painted here.
        Column(
            modifier = Modifier
                .zIndex(1f)
                .fillMaxSize()
                .background(PdsTheme.colors.background.primary),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                PdsText(
                    text = stringResource(StringIds.onboarding_notification_title),
                    style = PdsTheme.typography.title.medium,
                    color = PdsTheme.colors.text.primary,
                    textAlign = TextAlign.Center
                )
                // The description is inset 28.5dp on each side and sits 16dp below the title.
                PdsText(
                    text = stringResource(StringIds.onboarding_notification_description),
                    style = PdsTheme.typography.body.medium,
                    color = PdsTheme.colors.text.secondary,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(
                        start = 28.5.dp,
                        top = 16.dp,
                        end = 28.5.dp
                    )
                )

                // The null contentDescription marks the illustration as decorative. Crop scales it
                // to fill the full width and trims whatever overflows.
                Image(
                    painter = painterResource(id = DrawableIds.onboarding_notification_bg),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // zIndex 2f draws this column above the content column (zIndex 1f). align(BottomCenter)
        // overrides the Box's TopStart alignment and pins it to the bottom. The spacer's five
        // colours are spread evenly over its 150dp: it is transparent for the first 75dp, blends
        // into the background up to 112.5dp, and is solid for the last 37.5dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .zIndex(2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fades the content behind the buttons into the background colour
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color.Transparent,
                                Color.Transparent,
                                PdsTheme.colors.background.primary,
                                PdsTheme.colors.background.primary
                            )
                        )
                    )
            )

            // background comes before padding, so the 16dp side margins are painted with the
            // primary colour as well. The button itself is the full width minus 32dp, and the
            // illustration cannot show beside it.
            PDSButton(
                onClick = enableNotification,
                text = stringResource(StringIds.turn_on_notification),
                size = ButtonSize.XL,
                style = ButtonStyle.ACCENT,
                state = ButtonState.Enabled,
                modifier = Modifier
                    .background(PdsTheme.colors.background.primary)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            // The 8dp top gap and the 28dp bottom margin are painted with the background too.
            // Together with the first button, this keeps the strip under the gradient opaque all
            // the way to the bottom of the Box.
            PDSButton(
                onClick = skip,
                text = stringResource(StringIds.rate_later),
                size = ButtonSize.XL,
                style = ButtonStyle.TERTIARY,
                state = ButtonState.Enabled,
                modifier = Modifier
                    .background(PdsTheme.colors.background.primary)
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 28.dp)
            )
        }
    }
}
