/*
 * JSON model pairing an address with SKU strings and a time; all three are nullable and none has a
 * default.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServicesAddressRequest(

    @Json(name = "address") val address: AddressRequest?,

    @Json(name = "skus") val skus: List<String>?,

    @Json(name = "time") val time: String?,

)
