/*
 * Holds one status entry: a key, a title, a description and an update time as java.util.Date, each
 * defaulting to null.
 */
package kz.lanvotia.mobile.data.model

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StatusItem(
    @Json(name = "status") val statusKey: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "updated_at")val updatedAt: Date? = null
)
