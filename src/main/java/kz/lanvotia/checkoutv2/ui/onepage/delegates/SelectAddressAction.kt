/*
 * Marks an address as chosen by publishing it to the delegate's LiveData and storing its id, then
 * asks the delegate to refresh the selection.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import com.example.domain.AddressAdapterModel

internal class SelectAddressAction(
    private val delegate: OnePageDeliveryDelegateImpl,
    private val model: AddressAdapterModel
) : Function0<kotlin.Unit> {
    override fun invoke() {
        // Assigning value directly on LiveData must happen on the main thread.
        delegate.selectedAddressLiveData.value = model
        delegate.selectedAddressId = model.id
        delegate.refreshAddressSelection()
    }
}
