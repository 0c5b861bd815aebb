/*
 * Holds a sticker read from JSON: a required title and a type that defaults to null.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs.stickers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Sticker(
        @Json(name = "type")
        val type: String? = null,
        @Json(name = "title")
        val title: String
)
