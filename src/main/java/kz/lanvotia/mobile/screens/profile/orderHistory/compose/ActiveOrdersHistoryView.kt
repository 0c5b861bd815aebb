/*
 * Renders an error-style banner with the remaining wait for payment, or calls onTimerOver once the
 * remaining value falls below 2.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.activeOrders.formatDuration
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.NotificationInPageState
import kz.lanvotia.mobile.pixeldesignsystem.compose.notificationInPage.PDSNotificationInPage
import kz.lanvotia.ui.barclde.CountDownTimerContent
import kz.lanvotia.ui.barclde.CountDownTrigger

@Composable
fun ActiveOrdersHistoryView(timeLeft: Long?, onTimerOver: (() -> Unit)? = null) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
    ) {
        // The lambda's timeLeft shadows the parameter; CountDownTimerContent supplies it, with
        // CountDownTrigger.EVERY_1_SECOND as its trigger.
        CountDownTimerContent(millis = timeLeft, CountDownTrigger.EVERY_1_SECOND) { timeLeft ->
            if ((timeLeft ?: 0L) < 2) {
                // Null counts as 0, so null, 0 or 1 call onTimerOver and draw nothing. Because the
                // call runs inside composition, it repeats whenever this lambda runs again with
                // such a value.
                onTimerOver?.invoke()
            } else {
                // For example, a value of 5000 shows the wait-for-payment text with
                // formatDuration(5000) in an ERROR-state banner.
                PDSNotificationInPage(
                    titleText = null,
                    subtitleText = stringResource(
                        R.string.wait_for_payment_notification,
                        formatDuration(timeLeft ?: 0L)
                    ),
                    state = NotificationInPageState.ERROR,
                    showTrailingIcon = false
                )
            }
        }
    }
}
