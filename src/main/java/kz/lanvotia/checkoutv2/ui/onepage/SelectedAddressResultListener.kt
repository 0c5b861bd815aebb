/*
 * Applies an address-picker result to the delivery delegate: selects the returned address id, or
 * clears the selection when none is given.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import android.os.Bundle

internal class SelectedAddressResultListener(
    private val fragment: OnePageCheckoutFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // getString yields null both when the key is absent and when it holds null.
        val addressId = bundle.getString("SELECTED_ADDRESS_ID")
        if (addressId != null) {
            val viewModel = fragment.onePageViewModel
            viewModel.deliveryDelegate.selectAddressById(addressId, viewModel)
        } else {
            // Runs only on a result without an address id.
            val viewModel = fragment.onePageViewModel
            viewModel.deliveryDelegate.clearSelection(viewModel)
        }
    }
}
