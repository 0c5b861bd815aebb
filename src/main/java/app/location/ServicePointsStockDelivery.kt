package app.location

import kz.lanvotia.domain.models.inventory.Inventory
import kz.lanvotia.mobile.screens.delivery.domain.models.StoreAdapterModel

/** A store on the product's availability map with the product's stock there. */
data class ServicePointsStockDelivery(
    val storeAdapterModel: StoreAdapterModel?,
    val stock: Inventory?,
)
