/*
 * Holds the status of a push message as four required strings, two of them mapped from snake_case
 * JSON keys.
 */
package kz.lanvotia.mobile.model.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PushStatus(
    val destination: String,
    @Json(name = "end_time") val endTime: String,
    @Json(name = "message_id") val messageId: String,
    val status: String
)
