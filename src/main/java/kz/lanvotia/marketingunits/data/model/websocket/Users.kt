/*
 * Holds four nullable string fields of a users record; last_activity and user_ids are the JSON
 * keys for the two camelCase properties.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Users(
    val created: String?,
    @Json(name = "last_activity") val lastActivity: String?,
    val statuses: String?,
    @Json(name = "user_ids") val userIds: String?
)
