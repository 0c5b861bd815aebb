/*
 * Shows the shipping countdown for unfinished orders: the ComposeView extension sets themed
 * content that, only when unfinishedOrdersExists is true, observes the view model's
 * shippingTimerView LiveData and passes its value to ActiveOrdersHistoryView.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsViewModel

@Composable
fun OrderDetailsUnfinished(
    model: OrdersDetailsViewModel = viewModel(),
    hideTimer: (() -> Unit),
) {
    // Recomposes on each LiveData update; the value stays null until the LiveData holds one, and
    // that null is passed on as timeLeft.
    val timerView = model.shippingTimerView.observeAsState()

    ActiveOrdersHistoryView(timeLeft = timerView.value, onTimerOver = hideTimer)
}

fun ComposeView.setActiveOrdersDetailsView(
    unfinishedOrdersExists: Boolean,
    hideTimer: (() -> Unit),
) {
    setContent {
        PDSTheme {
            if (unfinishedOrdersExists) {
                OrderDetailsUnfinished(hideTimer = hideTimer)
            }
        }
    }
}
