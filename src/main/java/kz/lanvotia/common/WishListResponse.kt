/*
 * Moshi-serializable response with an optional favorites count read from favorites_count.
 */
package kz.lanvotia.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WishListResponse(
    @Json(name = "favorites_count") val favoritesCount: Int? = null
)
