/*
 * Request body with an optional comment and star count; platform falls back to android when it is
 * omitted.
 */
package kz.lanvotia.mobile.model.rate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RateRequest(
    @Json(name = "comment") val comment: String?,
    @Json(name = "platform") val platform: String = "android",
    @Json(name = "stars") val stars: Int?
)
