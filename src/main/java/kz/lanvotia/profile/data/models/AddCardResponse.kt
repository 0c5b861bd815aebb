/*
 * Holds one optional redirect URI, read from JSON key redirect_uri, null by default.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddCardResponse(
    @Json(name = "redirect_uri")
    val redirectUri: String? = null,
)
