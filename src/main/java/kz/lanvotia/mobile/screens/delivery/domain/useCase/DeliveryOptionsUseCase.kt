/*
 * Builds the list of delivery options for a checkout by loading delivery inventory from the
 * repository and turning each inventory entry into zero or more DeliveryOption values. Options are
 * appended in inventory order. Within one entry they follow a fixed order: courier, pickup, second
 * courier, express, then fast delivery. Nothing is deduplicated, so repeated entries give repeated
 * options.
 */
package kz.lanvotia.mobile.screens.delivery.domain.useCase

import analytics3.NullableIntPair
import app.util.toIntOrZero
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.mobile.screens.delivery.domain.models.DeliveryOption
import delivery.DeliveryRepository

class DeliveryOptionsUseCase(
    private val deliveryRepository: DeliveryRepository,
    private val deliveryTypeUseCase: DeliveryTypeUseCase,
) {

    suspend fun loadDeliveryOptions(
        deliveryType: String,
        forceRefresh: Boolean,
    ): List<DeliveryOption> {
        // A null inventory returns an empty list before any option is built; the second argument
        // is always passed as true.
        val checkoutInventory =
            deliveryRepository.loadDeliveryInfo(forceRefresh, true)
                ?: return emptyList()

        // True only when the passed type equals this fixed id string; it gates the second courier
        // option further down.
        val deliveryTypeIndexOf = deliveryType == "5f5f1e3b4c8a49e692fefd70"
        val deliveryOptions : MutableList<DeliveryOption> = mutableListOf()
        checkoutInventory.forEach { inventory ->
            if (inventory.deliveryType == "COURIER") {
                deliveryOptions.add(DeliveryOption.Courier(isDelivery = false))
            }

            if (inventory.deliveryType == ShippingEntity.Type.PICKUP.value) {
                deliveryOptions.add(
                    DeliveryOption.Pickup(
                        type = ShippingEntity.Type.PICKUP
                    )
                )
            }

            val isCourier = inventory.deliveryType == "COURIER"

            // A COURIER entry with no courier delivery dates adds a second Courier option with
            // isDelivery = true when the id matched, so one entry can yield both courier variants.
            if (isCourier && inventory.courierDelivery?.deliveryDates == null && deliveryTypeIndexOf) {
                deliveryOptions.add(DeliveryOption.Courier(isDelivery = true))
            }

            // Only the first expressDelivery item of type EXPRESS counts. Its cost comes from the
            // first geo zone's deliveryCost through toIntOrZero, and zones keeps every non-null
            // geoId.
            inventory.expressDelivery?.firstOrNull { express ->
                express.deliveryType == ShippingEntity.Type.EXPRESS.value
            }?.let { express ->
                deliveryOptions.add(
                    DeliveryOption.Express(
                        type = ShippingEntity.Type.EXPRESS,
                        cost = express.geoZones?.firstOrNull()?.deliveryCost.toIntOrZero(),
                        service = express.deliveryService.orEmpty(),
                        zones = express.geoZones?.mapNotNull { it.geoId }.orEmpty(),
                    )
                )
            }

            // The first FAST_DELIVERY item is added only when it has a deliveryTime; without one
            // it adds nothing. Min and max days go in as a nullable pair, and a missing cost or
            // service becomes an empty string.
            inventory.expressDelivery?.firstOrNull { express ->
                express.deliveryType == ShippingEntity.Type.FAST_DELIVERY.value
            }?.let { express ->
                express.deliveryTime?.let { time ->
                    deliveryOptions.add(
                        DeliveryOption.FastDelivery(
                            ShippingEntity.Type.FAST_DELIVERY,
                            NullableIntPair(
                                time.minDays,
                                time.maxDays
                            ),
                            express.deliveryCost.orEmpty(),
                            express.deliveryService.orEmpty()
                        )
                    )
                }
            }
        }


        return deliveryOptions
    }
}
