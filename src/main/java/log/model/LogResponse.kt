/*
 * Pairs a zoned timestamp with one log text string.
 */
package log.model

import org.threeten.bp.ZonedDateTime

data class LogResponse(
    val zonedDateTime: ZonedDateTime,
    val log: String
)
