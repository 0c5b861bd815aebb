/*
 * Holds a delivery's address, type and tracking number read from JSON; each field is nullable and
 * defaults to null when absent.
 */
package kz.lanvotia.cart.data.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kz.lanvotia.cart.data.models.cartcontent.AddressResponse

@JsonClass(generateAdapter = true)
class DeliveryResponse(
    @Json(name = "address") val address: AddressResponse? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "delivery_tracking_number") val deliveryTrackingNumber: String? = null,
)
