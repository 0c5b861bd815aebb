package kz.lanvotia.mobile.model.configDiscovery.configs.stickers

import json.Json
import json.JsonClass

/**
 * title is required and non-null; type defaults to null when absent.
 */
@JsonClass(generateAdapter = true)
class Sticker(
        @Json(name = "type")
        val type: String? = null,
        @Json(name = "title")
        val title: String
)
