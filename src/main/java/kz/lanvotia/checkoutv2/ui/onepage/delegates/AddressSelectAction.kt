/*
 * Callable that marks the captured address as selected on the delegate, then asks the delegate to
 * refresh its selection.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import com.example.domain.AddressAdapterModel

internal class AddressSelectAction(
    private val delegate: OnePageDeliveryDelegateImpl,
    private val address: AddressAdapterModel
) : () -> Unit {

    override fun invoke() {
        delegate.selectedAddressId = address.id
        delegate.refreshAddressSelection()
    }
}
