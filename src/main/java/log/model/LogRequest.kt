/*
 * Holds a request id, a device id and a from–to time window.
 */
package log.model

import org.threeten.bp.ZonedDateTime

data class LogRequest(
    val requestId: String,
    val deviceId: String,
    val from: ZonedDateTime,
    val to: ZonedDateTime
)
