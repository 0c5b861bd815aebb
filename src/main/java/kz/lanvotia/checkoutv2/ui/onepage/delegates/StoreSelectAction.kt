package kz.lanvotia.checkoutv2.ui.onepage.delegates

import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel

internal class StoreSelectAction(
    private val delegate: OnePageDeliveryDelegateImpl,
    private val store: StoreAdapterModel
) : () -> Unit {
    override fun invoke() = with(delegate) {
        // Set before the list is rebuilt, since isSelected is derived from currentStore.
        selectedStore.value = store
        deliveryTracker.onMerchantSelected(merchantType)
        // copy() does not carry the click handler over, so it is taken from the original item
        stores = stores.map { item ->
            item.copy(isSelected = item.id == selectedStore2.value?.id).also { it.onClick = item.onClick }
        }
    }
}
