package kz.lanvotia.common

import json.Json
import json.JsonClass

/**
 * A missing or null count leaves favoritesCount as null.
 */
@JsonClass(generateAdapter = true)
class WishListResponse(
    @Json(name = "favorites_count") val favoritesCount: Int? = null
)
