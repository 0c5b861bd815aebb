/*
 * Passes a picked delivery address on to the checkout view model if it has at least a street,
 * house or flat.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import com.example.domain.AddressAdapterModel

internal class AddressSelectedHandler(
    private val fragment: OnePageCheckoutFragment
) : (AddressAdapterModel) -> Unit {
    override fun invoke(deliveryAddress: AddressAdapterModel) {
        // An address with all three parts empty is dropped without any feedback.
        if (deliveryAddress.street.isNotEmpty() ||
            deliveryAddress.house.isNotEmpty() ||
            deliveryAddress.flat.isNotEmpty()
        ) {
            fragment.onePageViewModel.selectDeliveryAddress(fragment.onePageViewModel, deliveryAddress)
        }
    }
}
