package kz.lanvotia.mobile.screens.profile.orderHistory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits ten seconds, then asks the view model for the order's payment status again.
internal class CheckActionsPaymentLater(
    private val fragment: OrdersDetailsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The check runs only after a fixed ten-second pause; the scope argument is not used.
        delay(10000L)
        val viewModel = fragment.getModel()
        // A null order passes a null id straight to the status check.
        viewModel.checkPaymentStatus(fragment.order?.idText)
    }
}
