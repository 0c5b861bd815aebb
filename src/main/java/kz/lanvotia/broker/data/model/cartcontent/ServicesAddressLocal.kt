/*
 * Nullable address, skus list and time string, each read from and written to the same-named JSON
 * key.
 */
package kz.lanvotia.broker.data.model.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServicesAddressLocal(
    @Json(name = "address") val address: AddressLocal?,
    @Json(name = "skus") val skus: List<String>?,
    @Json(name = "time") val time: String?,
)
