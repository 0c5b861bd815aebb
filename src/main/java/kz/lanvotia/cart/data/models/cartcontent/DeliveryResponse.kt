/*
 * Holds the delivery part of a cart response read from JSON. Every field is nullable and defaults
 * to null, so a payload missing any key still builds. The unannotated date, subtype and type
 * fields use their own names as keys.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.PickupAddress

@JsonClass(generateAdapter = true)
data class DeliveryResponse(

    @Json(name = "address") val address: AddressResponse? = null,

    val date: String? = null,

    @Json(name = "digital_address") val digitalAddress: DigitalAddress? = null,

    @Json(name = "pickup_address") val pickupAddress: PickupAddress? = null,

    @Json(name = "shipping_address") val shippingAddress: ShippingAddressResponse? = null,

    val subtype: String? = null,

    val type: String? = null,

    )
