/*
 * Delivery details for a cart: nullable address forms, date, subtype and type, each defaulting to
 * null. @Json maps the snake_case keys, and generateAdapter makes Moshi use
 * DeliveryLocalJsonAdapter.
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.PickupAddress

@JsonClass(generateAdapter = true)
data class DeliveryLocal(
    @Json(name = "address") val address: AddressLocal? = null,
    val date: String? = null,
    @Json(name = "digital_address") val digitalAddress: DigitalAddress? = null,
    @Json(name = "pickup_address") val pickupAddress: PickupAddress? = null,
    @Json(name = "shipping_address") val shippingAddress: ShippingAddressLocal? = null,
    val subtype: String? = null,
    val type: String? = null
)
