/*
 * Nullable address and city id, mapped to the JSON keys "address" and "city_id".
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingAddressLocal(
    @Json(name = "address") val address: AddressLocal?,
    @Json(name = "city_id") val cityId: String?,
)
