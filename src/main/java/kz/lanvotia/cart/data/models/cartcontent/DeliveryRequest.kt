package kz.lanvotia.cart.data.models.cartcontent

import jq.f_2
import jq.j_2
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.PickupAddress

/**
 * generateAdapter = true pairs this class with DeliveryRequestJsonAdapter. Every property defaults
 * to null, so any subset of keys can be decoded.
 */
@j_2(generateAdapter = true)
public data class DeliveryRequest(
    @f_2(name = "address")
    val address: AddressRequest? = null,
    val date: kotlin.String? = null,
    @f_2(name = "digital_address")
    val digitalAddress: DigitalAddress? = null,
    @f_2(name = "pickup_address")
    val pickupAddress: PickupAddress? = null,
    @f_2(name = "shipping_address")
    val shippingAddress: ShippingAddressRequest? = null,
    val subtype: kotlin.String? = null,
    val type: kotlin.String? = null,
)
