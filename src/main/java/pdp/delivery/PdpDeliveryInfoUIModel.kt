/*
 * UI model for product-page delivery info, in which courier delivery and store pickup are each
 * nullable and null by default.
 */
package pdp.delivery

import java.util.Date

data class PdpDeliveryInfoUIModel(
    val delivery: DeliveryUiModel? = null,
    val pickup: PickupUiModel? = null,
) {

    data class DeliveryUiModel(
        val date: Date,
        val price: Int
    )

    data class PickupUiModel(
        val date: Date,
        val storeCount: Int
    )
}
