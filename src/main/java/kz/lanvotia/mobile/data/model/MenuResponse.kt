/*
 * Menu payload: an id, a mutable list of possibly null items and two timestamp strings, all
 * nullable and defaulting to null.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MenuResponse(
    val id: String? = null,
    val items: MutableList<ItemsResponse?>? = null,
    @Json(name = "created_at") val createdAt: String? = null,
    @Json(name = "updated_at") val updatedAt: String? = null,
)
