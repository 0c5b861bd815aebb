package kz.lanvotia.mobile.screens.productDetails.inventory

import app.binding.InventoryItemBinding
import app.location.ServicePointsStockDelivery
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/** The availability map's store row: a store with the product's stock there. */
fun inventoryAdapterDelegate() = adapterDelegateViewBinding<ServicePointsStockDelivery, Any, InventoryItemBinding>(
    InventoryItemBindingFactory,
    InventoryAdapterDelegateMatcher,
    InventoryAdapterDelegateInflater,
    InventoryAdapterDelegateBinder,
)
