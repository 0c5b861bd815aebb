/*
 * Shows a dimmed full-screen onboarding overlay for the first active order: an arrow image, a
 * round close button and an info card, where tapping the dim layer or the close button calls
 * closeClick. ActiveOrdersOnBoardingView picks the first ActiveOrdersEntity and passes its
 * orderType and timeMilsDifference to SetOrderOnboardingInfo. That function picks its title and
 * headline by whether orderType is "card", and adds a countdown row only for a positive
 * millisecond value.
 */
package kz.lanvotia.mobile.activity.main.activeOrders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.ui.barclde.CountDownTimerContent
import kz.lanvotia.ui.barclde.CountDownTrigger
import kz.lanvotia.mobile.R
import app.cache.ActiveOrdersEntity
import theme.AppTheme

@Composable
fun ActiveOrdersOnBoardingView(
    ordersList: List<ActiveOrdersEntity>,
    closeClick: () -> Unit
) {
    // Only the first entity is shown and the rest of the list is ignored; an empty list gives null
    // here, so nothing is drawn and closeClick can never fire.
    val firstOrder = ordersList.firstOrNull()
    when (firstOrder) {
        null -> return
        else -> PDSTheme {
            // Tapping the dimmed background anywhere dismisses the onboarding
            ConstraintLayout(
                modifier = Modifier
                    .clickable(enabled = true) {
                        // The dim layer and the close button both call the same closeClick, so the
                        // caller handles every dismissal in one place.
                        closeClick()
                    }
                    .background(PDSTheme.colors.surface.inverse.copy(alpha = 0.25f))
            ) {
                // The three references chain the layout: the close button's bottom is tied to the
                // arrow's bottom, and the info card hangs below the arrow.
                val (
                    icon,
                    closeIcon,
                    content
                ) = createRefs()

                Image(
                    painter = painterResource(id = R.drawable.ic_credit_arrow),
                    contentDescription = "",
                    modifier = Modifier.constrainAs(icon) {
                        // Insets of 16dp at the start, 32dp at the end and 80dp at the top place
                        // the arrow relative to the overlay's edges.
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 32.dp)
                        top.linkTo(parent.top, 80.dp)
                    }
                )

                Box(
                    modifier = Modifier
                        .constrainAs(closeIcon) {
                            end.linkTo(parent.end, 16.dp)
                            // A 1dp margin on the bottom link lifts the button's bottom edge 1dp
                            // above the arrow's bottom edge.
                            bottom.linkTo(icon.bottom, 1.dp)
                        }
                        .clip(CircleShape)
                        .background(AppTheme.colors.background.overlay.copy(alpha = 0.75f))
                        .clickable {
                            closeClick()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.closex),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(AppTheme.colors.text.primary)
                    )
                }

                // The clip comes before the background so the translucent fill follows the rounded
                // outline; the Int overload of RoundedCornerShape takes a percent, so 10 means 10%
                // of the card's size.
                Box(modifier = Modifier
                    .clip(RoundedCornerShape(10))
                    .background(AppTheme.colors.background.overlay.copy(alpha = 0.75f))
                    .constrainAs(content) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(icon.bottom)
                    }){
                    SetOrderOnboardingInfo(orderType = firstOrder.orderType, countDownMillis = firstOrder.timeMilsDifference)
                }
            }
        }
    }
}

@Composable
fun SetOrderOnboardingInfo(orderType: String, countDownMillis: Long){
    // Only an exact, case-sensitive "card" selects the card strings; any other value, including an
    // empty string, gets the credit strings.
    val text = if (orderType == "card") stringResource(id = R.string.card_orders_onboarding) else stringResource(id = R.string.credit_onboarding)
    val availableText = if (orderType == "card") stringResource(id = R.string.card_orders_available) else stringResource(id = R.string.credit_offers_available)

    ConstraintLayout {
        val (title, subtitle, timer) = createRefs()

        Text(
            text = text,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body.regular
        )
        Text(
            text = availableText,
            modifier = Modifier
                .padding(top = 32.dp)
                .constrainAs(subtitle) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(title.bottom)
                },
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.headline.bold
        )

        Row(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 24.dp)
                .constrainAs(timer) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(subtitle.bottom)
                    // Linking the row's bottom to the parent closes the vertical chain title,
                    // subtitle, timer, so the card's height ends at this row plus its 24dp bottom
                    // padding.
                    bottom.linkTo(parent.bottom)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            // For zero or negative millis the row stays empty, but its 8dp top and 24dp bottom
            // padding still keep the card's lower spacing.
            if (countDownMillis>0){
                // The remaining millis and CountDownTrigger.EVERY_1_SECOND go to
                // CountDownTimerContent, and the trailing lambda supplies the fixed label shown
                // with the timer.
                CountDownTimerContent(countDownMillis, CountDownTrigger.EVERY_1_SECOND){
                    Text("До изменения статуса")
                }
            }
        }
    }
}
