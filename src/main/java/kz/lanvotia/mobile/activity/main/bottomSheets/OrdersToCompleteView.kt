package kz.lanvotia.mobile.activity.main.bottomSheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.activeOrders.formatDuration
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.ui.barclde.CountDownTimerContent
import kz.lanvotia.ui.barclde.CountDownTrigger
import app.cache.ActiveOrdersEntity
import theme.pdsColors
import theme.pdsTypography

/**
 * Row for a broker-offer order: a bank icon, a label, and a countdown button. Only the time value
 * is passed in, so the click callback carries no order data. A divider follows the row.
 */
@Composable
internal fun ActiveBrokerOffers(
    offer: Long,
    state: PdsModalBottomSheetState,
    coroutineScope: CoroutineScope,
    onBrokerOffersClick: (() -> Unit)? = null,
) {

    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(id = R.drawable.ic_bank_green),
            contentDescription = "image",
        )
        Spacer(modifier = Modifier.width(16.dp))
        // Weight 0.8 against the button's weight 1 splits the row's leftover width about 44% to
        // 56%. When no button is drawn, the label is the only weighted child and takes all of the
        // leftover width.
        Text(
            text = stringResource(id = R.string.bank_offers),
            modifier = Modifier.weight(0.8f),
            color = pdsColors().palette().textColor,
            style = pdsTypography().body.medium,
        )

        // The lambda receives the timer's current value each time the trigger fires. That value is
        // shown in the button text through formatDuration.
        CountDownTimerContent(
            millis = offer,
            countDownTrigger = CountDownTrigger.EVERY_1_SECOND,
        ) {
            // A null value or one below 1 draws no button, so the row keeps only the icon and
            // label once the time has run out.
            if (it == null || it < 1) return@CountDownTimerContent
            // The click starts hiding the sheet in the given scope. The callback runs right after
            // that launch returns, so it does not wait for the hide animation to finish.
            PDSButton(
                onClick = {
                    coroutineScope.launch { state.hide() }
                    onBrokerOffersClick?.invoke()
                },
                text = stringResource(id = R.string.go_to_bank_offers, formatDuration(it)),
                style = ButtonStyle.ACCENT,
                size = ButtonSize.M,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                state = ButtonState.Enabled,
            )
        }
    }
    // The 24dp vertical padding gives the same gap below every row, whichever kind of order it
    // shows.
    Divider(
        modifier = Modifier.padding(vertical = 24.dp),
        color = pdsColors().palette().dividerColor,
        thickness = 1.dp,
    )
}

/**
 * Row for a card order. The label and the click callback both use offer.id, so the callback is
 * told which order to open. The countdown starts from the entity's timeMilsDifference.
 */
@Composable
internal fun ActiveCardOffers(
    offer: ActiveOrdersEntity.ActiveCardOrdersEntity,
    state: PdsModalBottomSheetState,
    coroutineScope: CoroutineScope,
    onCardOffersClick: ((String) -> Unit)? = null,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_card),
            contentDescription = "image",
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(id = R.string.order_with_number_2, offer.id),
            modifier = Modifier.weight(0.8f),
            color = pdsColors().palette().textColor,
            style = pdsTypography().body.medium,
        )

        CountDownTimerContent(
            millis = offer.timeMilsDifference,
            countDownTrigger = CountDownTrigger.EVERY_1_SECOND,
        ) {
            // Same cut-off as the broker row: with no time left, the payment button is not drawn.
            if (it == null || it < 1) return@CountDownTimerContent
            PDSButton(
                onClick = {
                    coroutineScope.launch {
                        // Hiding is a suspend call, so it needs the coroutine scope. The caller's
                        // callback is invoked outside the coroutine.
                        state.hide()
                    }
                    onCardOffersClick?.invoke(offer.id)
                },
                text = stringResource(id = R.string.go_to_card_payment, formatDuration(it)),
                size = ButtonSize.M,
                style = ButtonStyle.SECONDARY,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                state = ButtonState.Enabled,
            )
        }
    }
    Divider(
        modifier = Modifier.padding(vertical = 24.dp),
        color = pdsColors().palette().dividerColor,
        thickness = 1.dp,
    )
}

/**
 * Chooses the row to draw for one active order from its subtype. The sheet state and scope are
 * passed through so either row can close the sheet on click.
 */
@Composable
fun OrderItemToCompleteView(
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope,
    orderInfo: ActiveOrdersEntity,
    onCardOffersClick: ((String) -> Unit)? = null,
    onBrokerOffersClick: (() -> Unit)? = null,

) {
    when (orderInfo) {
        is ActiveOrdersEntity.ActiveCardOrdersEntity -> {
            ActiveCardOffers(
                offer = orderInfo,
                state = sheetState,
                coroutineScope = scope,
                onCardOffersClick = onCardOffersClick
            )
        }

        is ActiveOrdersEntity.ActiveBrokerOffersEntity -> {
            // Only timeMilsDifference is taken from the broker entity. Its other fields play no
            // part in the row.
            ActiveBrokerOffers(
                offer = orderInfo.timeMilsDifference,
                state = sheetState,
                coroutineScope = scope,
                onBrokerOffersClick = onBrokerOffersClick
            )
        }
    }
}
