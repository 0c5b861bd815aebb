/*
 * Holds a shipping address as read from JSON, keyed "address" and "city_id".
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingAddressResponse(
	@Json(name = "address")
	val address: AddressResponse?,
	@Json(name = "city_id")
	val cityId: String?,
)
