/*
 * Applies a receiver-picker result by reloading receivers and selecting the returned id.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import android.os.Bundle

internal class SelectedReceiverResultListener(
    private val fragment: OnePageCheckoutFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val receiverId = bundle.getString("SELECTED_RECEIVER_ID")
        // A result without a receiver id is ignored, leaving the current selection as is.
        if (receiverId != null) {
            val viewModel = fragment.onePageViewModel
            viewModel.deliveryDelegate.loadReceiversAndSelectReceiverById(receiverId, viewModel)
        }
    }
}
