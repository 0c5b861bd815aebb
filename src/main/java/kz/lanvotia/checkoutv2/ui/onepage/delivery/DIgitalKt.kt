/*
 * Draws the digital-delivery part of checkout: a divider and a caption, then a bordered card that
 * shows the authorized customer's email. BuildDigitalBlock draws the header and hands the same
 * StateFlow down to BuildOnlyDigitalBlock, which reads it. The card collects the flow as Compose
 * state, so it redraws whenever the customer value changes. While that value is null, the card is
 * skipped entirely.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.checkoutv2.ui.onepage.customer.CustomerState
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import pds.theme.PdsThemeSwitch

/**
 * The header is drawn even when the customer is null, because only the inner block checks for
 * null.
 */
@Composable
fun BuildDigitalBlock(
    userDataState: StateFlow<CustomerState.Authorized?>
) {
    val paddingModifier = Modifier.padding(bottom = 16.dp)
    Column(
        modifier = paddingModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16dp padding applies on every side, so the divider is inset from both edges and
        // spaced from the caption.
        Divider(
            modifier = Modifier.padding(16.dp),
            color = PdsThemeSwitch.colors.background,
            thickness = 2.dp,
            startIndent = 0.dp
        )
        PdsText(
            text = stringResource(R.string.digital_product),
            color = PdsThemeSwitch.colors.secondary,
            modifier = Modifier.padding(
                horizontal = 16.dp
            ),
            textAlign = TextAlign.Start,
            style = PdsThemeSwitch.typography.smallCaption,
        )
        // The flow is passed on uncollected, so only the card redraws when the customer changes.
        BuildOnlyDigitalBlock(userDataState)

    }
}

@Composable
fun BuildOnlyDigitalBlock(
    userDataState: StateFlow<CustomerState.Authorized?>
) {
    // collectAsState starts from the flow's current value, so the first frame already shows it,
    // and each later emission triggers a redraw.
    val userData = userDataState.collectAsState().value
    // Null means there is no authorized customer, and no empty bordered box is left behind.
    if (userData != null){
        // Start and end are 16dp to match the caption's horizontal padding, so the card edges line
        // up with the text above.
        val paddingModifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
        // Padding comes before border in the chain, so the border is drawn inside the padded area
        // rather than around it.
        Box(
            modifier = paddingModifier
                .border(1.dp, PDSTheme.colors.border.primary, RoundedCornerShape(8.dp))
                .fillMaxWidth()
        ) {

            val alignVerticalModifier = Modifier.padding(
                start = 20.dp,
                top = 16.dp,
                bottom = 16.dp
            )
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                val (icon, value) = createRefs()

                // Иконка
                Image(
                    painter = painterResource(id = R.drawable.ic_email),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .constrainAs(icon) {
                            // Linking both the top and the bottom to the parent centres the icon
                            // vertically in whatever height the text column gives the card.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                        }
                )

                // Блок с текстом
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = alignVerticalModifier.constrainAs(value) {
                        // The text is linked only at its top, so its 16dp top and bottom padding
                        // sets the card's height.
                        top.linkTo(parent.top)
                        start.linkTo(icon.end)
                    },
                ) {

                    Text(
                        text = stringResource(R.string.to_email),
                        color = PdsThemeSwitch.colors.gray,
                        style = PdsThemeSwitch.typography.caption
                    )

                    // userData is a local val that was checked for null above, so it is smart-cast
                    // here and mail is read directly.
                    Text(
                        text = userData.mail,
                        style = PdsThemeSwitch.typography.smallCaption,
                        color = PdsThemeSwitch.colors.secondary,
                    )
                }

            }
        }
    }

}
