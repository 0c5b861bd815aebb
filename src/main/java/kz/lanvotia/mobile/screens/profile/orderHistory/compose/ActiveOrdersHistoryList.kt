/*
 * ComposeView extensions that fill a view with themed content: one shows ActiveOrdersHistoryView
 * for a given time value, the other a full-width accent pay button. Each call to setContent
 * replaces whatever the view showed before.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import orderhistory.OrderCardAction as PaymentInfo

/**
 * timeLeft is read once here; showing a new value takes another call to this function.
 */
fun ComposeView.setActiveOrdersHistoryView(
    timeLeft: Long,
    isTimerOver: () -> Unit,
) {
    setContent {
        PDSTheme {
            ActiveOrdersHistoryView(
                timeLeft = timeLeft,
                onTimerOver = { isTimerOver() }
            )
        }
    }
}

/**
 * PaymentInfo is an import alias of OrderCardAction; the click passes back the same paymentInfo
 * instance that was captured when this function was called.
 */
fun ComposeView.setButtonToPay(paymentInfo: PaymentInfo, onPayListener: (PaymentInfo) -> Unit) {
    setContent {
        PDSTheme {
            PDSButton(
                onClick = { onPayListener.invoke(paymentInfo) },
                modifier = Modifier
                    .padding(end = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.button_pay),
                size = ButtonSize.M,
                style = ButtonStyle.ACCENT,
                state = ButtonState.Enabled,
            )
        }
    }
}
