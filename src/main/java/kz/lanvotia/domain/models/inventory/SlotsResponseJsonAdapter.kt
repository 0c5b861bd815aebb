/*
 * Converts between JSON objects and SlotsResponse, with both keys optional. fromJson reads date
 * and slots in any order and decodes slots as List<TimeSlotsResponse> through an adapter Moshi
 * builds for that parameterized type. Either field stays null when its key is absent or null, and
 * unknown keys are skipped. toJson writes date, then slots.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class SlotsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SlotsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("date", "slots")

    private val dateAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "date")

    /**
     * Types.newParameterizedType keeps the element type, so each list element is decoded by
     * whatever adapter Moshi has for TimeSlotsResponse.
     */
    private val timeSlotsAdapter: JsonAdapter<List<TimeSlotsResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TimeSlotsResponse::class.java),
            emptySet(), "timeSlots"
        )

    override fun fromJson(reader: JsonReader): SlotsResponse {
        var date: String? = null
        var timeSlots: List<TimeSlotsResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> date = dateAdapter.fromJson(reader)
                1 -> timeSlots = timeSlotsAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return SlotsResponse(
            date = date,
            timeSlots = timeSlots
        )
    }

    override fun toJson(writer: JsonWriter, value: SlotsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value.date)

        writer.name("slots")
        timeSlotsAdapter.toJson(writer, value.timeSlots)

        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SlotsResponse").append(')')
    }
}
