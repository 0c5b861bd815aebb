/*
 * Holds a source, its notifications and an unread count, each of which may be null.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationGroupResponse(
    val source: String?,
    val notifications: List<NotificationResponse>?,
    @Json(name = "unread_count") val unreadCount: Int?
)
