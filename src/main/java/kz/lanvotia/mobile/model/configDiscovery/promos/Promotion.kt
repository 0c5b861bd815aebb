/*
 * Holds one promotion read from JSON. promotion_id is the only field that is required and
 * non-null. The description, image URL, last update, promotion URL and title all default to null.
 */
package kz.lanvotia.mobile.model.configDiscovery.promos

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Promotion(
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "img_url")
    val imgUrl: String? = null,
    @Json(name = "last_update")
    val lastUpdate: String? = null,
    @Json(name = "promotion_id")
    val promotionId: String,
    @Json(name = "promotion_url")
    val promotionUrl: String? = null,
    @Json(name = "title")
    val title: String? = null
)
