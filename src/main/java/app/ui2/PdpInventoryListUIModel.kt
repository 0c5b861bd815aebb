/*
 * Holds the display data for a product's store stock list: pickup and delivery dates, city,
 * delivery options and per-store entries.
 */
package app.ui2

import analytics3.NullableIntPair

data class PdpInventoryListUIModel(
    val pickupDate: String,
    val deliveryDate: String,
    val items: List<PdpInventoryUIModel>,
    val cityName: String,
    val hasExpressDelivery: Boolean,
    val hasFastDelivery: Boolean,
    val fastDelivery: NullableIntPair?,
    val fastDeliveryCost: String?
)
