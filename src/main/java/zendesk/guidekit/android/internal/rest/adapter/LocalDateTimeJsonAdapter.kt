/*
 * Converts LocalDateTime to and from JSON strings in ISO date-time form; any offset or zone in the
 * input is dropped on parsing and is not written back.
 */
package zendesk.guidekit.android.internal.rest.adapter

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class LocalDateTimeJsonAdapter {
    private val formatter = DateTimeFormatter.ISO_DATE_TIME

    @FromJson
    fun fromJson(dateTimeString: String): LocalDateTime = LocalDateTime.parse(dateTimeString, formatter)

    @ToJson
    fun toJson(dateTime: LocalDateTime): String = dateTime.format(formatter)
}
