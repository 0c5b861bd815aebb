/*
 * Holds an optional link taken from the JSON key link.
 */
package kz.lanvotia.broker.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KaspiUrlResponse(

    @Json(name = "link")
    val link: String?

)
