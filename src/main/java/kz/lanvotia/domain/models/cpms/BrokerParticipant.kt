/*
 * Holds three optional string fields, each mapped to its snake_case JSON key by @Json; any of them
 * may be null.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrokerParticipant(
    @Json(name = "code") val code: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "name") val name: String?
)
