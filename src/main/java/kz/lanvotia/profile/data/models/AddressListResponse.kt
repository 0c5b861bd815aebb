/*
 * Wraps an optional list of AddressResponse items under the JSON key addresses.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddressListResponse(
    @Json(name = "addresses")
    val addresses: List<AddressResponse>? = null,
)
