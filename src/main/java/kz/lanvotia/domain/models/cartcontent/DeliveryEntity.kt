/*
 * Holds one delivery's type, subtype and date strings plus optional general, digital, pickup and
 * shipping addresses. Every field defaults to null.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import delivery.DeliveryAddressEntity

data class DeliveryEntity(
    val address: AddressEntity? = null,
    val date: String? = null,
    val digitalAddress: DigitalAddress? = null,
    val pickupAddress: PickupAddress? = null,
    val shippingAddress: DeliveryAddressEntity? = null,
    val subtype: String? = null,
    val type: String? = null
): Serializable
