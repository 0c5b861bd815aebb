/*
 * Composable that draws the installation address list through buildInstallationAddresses, passing
 * the fragment's create-address action and the selected id. When an address is chosen, it is
 * copied with the delivery delegate's current city and stored as both the primary and the selected
 * address. It is applied only if the delegate allows delivery to proceed. A courier order is then
 * created and delivery is revalidated.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.domain.AddressAdapterModel
import kz.lanvotia.checkoutv2.ui.onepage.delivery.installation.buildInstallationAddresses

class InstallationAddressList(
    private val fragment: OnePageCheckoutFragment,
    private val selectedId: String,
    private val addresses: State<List<AddressAdapterModel>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        buildInstallationAddresses(
            createAddressAction = this.fragment.createAddressAction,
            selectedId = this.selectedId,
            addresses = this.addresses,
            onSelect = { address ->
                val viewModel = this.fragment.onePageViewModel
                val deliveryDelegate = viewModel.deliveryDelegate
                val cityId = deliveryDelegate.cityIdFlow.value
                if (cityId != null) {
                    val updatedAddress = address.copy(cityId = cityId)
                    deliveryDelegate.primaryAddress = updatedAddress
                    deliveryDelegate.selectedAddressState.value = updatedAddress
                    if (deliveryDelegate.canProceedWithDelivery()) {
                        deliveryDelegate.applyAddress(deliveryDelegate.primaryAddress)
                        deliveryDelegate.selectedAddressId = deliveryDelegate.primaryAddress?.id
                    }
                    // Courier order creation and validation run whether or not the address was
                    // applied.
                    deliveryDelegate.createCourierOrder()
                    deliveryDelegate.validateDelivery(viewModel)
                }
            },
        )
    }
}
