/*
 * Data class for Moshi with seven nullable properties, each defaulting to null, so any subset can
 * be built or read. @Json gives JSON names to four properties; date, subtype and type keep their
 * Kotlin names.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.cartcontent.DigitalAddress
import kz.lanvotia.domain.models.cartcontent.PickupAddress

@JsonClass(generateAdapter = true)
public data class DeliveryRequest(
    @Json(name = "address")
    val address: AddressRequest? = null,
    val date: kotlin.String? = null,
    @Json(name = "digital_address")
    val digitalAddress: DigitalAddress? = null,
    @Json(name = "pickup_address")
    val pickupAddress: PickupAddress? = null,
    @Json(name = "shipping_address")
    val shippingAddress: ShippingAddressRequest? = null,
    val subtype: kotlin.String? = null,
    val type: kotlin.String? = null,
)
