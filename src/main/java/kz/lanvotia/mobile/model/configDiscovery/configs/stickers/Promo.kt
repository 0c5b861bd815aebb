/*
 * Holds one promo read from JSON: a required sticker, a short description that defaults to null,
 * and a nullable priority.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs.stickers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Promo(
        @Json(name = "sticker")
        val sticker: Sticker,
        @Json(name = "short_description")
        val shortDescription: String? = null,
        val priority: Int?
)
