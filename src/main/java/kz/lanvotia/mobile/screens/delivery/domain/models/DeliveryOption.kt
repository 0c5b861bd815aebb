package kz.lanvotia.mobile.screens.delivery.domain.models

import analytics3.NullableIntPair
import kz.lanvotia.domain.models.cartcontent.ShippingEntity

/**
 * A way the cart can reach the customer at checkout, as the store's delivery options offer it
 * (DeliveryOptionsUseCase): by courier, from a pickup place, by express courier within the city's
 * zones, or by fast delivery within a number of days.
 */
sealed class DeliveryOption(val type: ShippingEntity.Type) {

    /** Offered by the store for the cart; an option it lists is one the cart can take. */
    open val isAvailable: Boolean = true

    /** Listed but not to be chosen for the cart (fast delivery held back); none is, as listed. */
    open val isRestricted: Boolean = false

    /** Shown but not to be chosen: not offered for the cart, or held back. */
    val isDisabled: Boolean get() = !isAvailable || isRestricted

    /** By courier; isDelivery: the extra courier option offered while no delivery dates are known. */
    class Courier(val isDelivery: Boolean) : DeliveryOption(ShippingEntity.Type.COURIER)

    class Pickup(type: ShippingEntity.Type) : DeliveryOption(type)

    /** Express courier: the first zone's cost, the delivering service, the zones it serves. */
    class Express(
        type: ShippingEntity.Type,
        val cost: Int,
        val service: String,
        val zones: List<String>,
    ) : DeliveryOption(type)

    /** Fast delivery within deliveryTime's days (first to second), at cost, by service. */
    class FastDelivery(
        type: ShippingEntity.Type,
        val deliveryTime: NullableIntPair,
        val cost: String,
        val service: String,
    ) : DeliveryOption(type)
}
