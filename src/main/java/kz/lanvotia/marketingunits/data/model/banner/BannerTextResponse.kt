/*
 * Carries optional banner text read from the JSON key "text".
 */
package kz.lanvotia.marketingunits.data.model.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerTextResponse(
    @Json(name = "text")
    val text: String?
)
