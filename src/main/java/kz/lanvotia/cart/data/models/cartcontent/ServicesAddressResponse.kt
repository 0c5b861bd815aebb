/*
 * Response-side counterpart of ServicesAddressRequest, with the address typed as AddressResponse;
 * all three fields are nullable and none has a default.
 */
package kz.lanvotia.cart.data.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServicesAddressResponse(

    @Json(name = "address") val address: AddressResponse?,

    @Json(name = "skus") val skus: List<String>?,

    @Json(name = "time") val time: String?,

)
