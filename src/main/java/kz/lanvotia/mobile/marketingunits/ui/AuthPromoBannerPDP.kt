/*
 * Draws a purple rounded promo card with up to two lines of text on the left and a green button on
 * the right that calls the supplied auth callback. A ConstraintLayout links both children to the
 * card's top and bottom so they stay vertically centred, and the button's start edge bounds the
 * text.
 */
package kz.lanvotia.mobile.marketingunits.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import resources.R

@Composable
fun AuthPromoBanner(
    initialText: String,
    openAuth: () -> Unit,
) {
    // The first padding comes before the background, so it sits outside the purple card. The last
    // padding insets the content inside the card.
    ConstraintLayout(
        modifier = Modifier
            .padding(16.dp, 16.dp, 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = PDSTheme.colors.purple.purple50,
                // Int overload: corner size in percent
                shape = RoundedCornerShape(8),
            )
            .padding(16.dp, 12.dp),
    ) {
        val (text, button) = createRefs()

        PdsText(
            text = initialText,
            modifier = Modifier.constrainAs(text) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(button.start)
                // Stretches the text across exactly the space between the card start and the
                // button, so long text wraps instead of running under the button.
                width = Dimension.fillToConstraints
            },
            style = PDSTheme.typography.regular.t2,
            color = PDSTheme.colors.purple.purple900,
            maxLines = 2,
        )

        PDSButton(
            onClick = { openAuth() },
            modifier = Modifier.constrainAs(button) {
                // Linking both top and bottom centres the button vertically within the card's
                // height.
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            text = stringResource(R.string.get),
            size = ButtonSize.M,
            state = ButtonState.Enabled,
            style = ButtonStyle.GREEN,
        )
    }
}
