/*
 * Converts between JSON objects and TimeSlotsResponse, whose three string properties are all
 * optional. fromJson reads slot_code, time_start and time_stop in any order, skips unknown keys,
 * and leaves a field null when its key is missing or null. toJson writes the three keys in a fixed
 * order.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class TimeSlotsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeSlotsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "slot_code",
        "time_start",
        "time_stop"
    )

    /**
     * All three properties are String?, so this single adapter decodes and encodes every field,
     * even though the slotCode label is passed for all of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "slotCode"
    )

    override fun fromJson(reader: JsonReader): TimeSlotsResponse {
        var slotCode: String? = null
        var timeStart: String? = null
        var timeStop: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // There is no branch for other indices, because selectName returns only -1, 0, 1 or 2
            // for this three-name options table.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> slotCode = stringAdapter.fromJson(reader)
                1 -> timeStart = stringAdapter.fromJson(reader)
                2 -> timeStop = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return TimeSlotsResponse(
            slotCode = slotCode,
            timeStart = timeStart,
            timeStop = timeStop
        )
    }

    override fun toJson(writer: JsonWriter, value: TimeSlotsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("slot_code")
        stringAdapter.toJson(writer, value.slotCode)

        writer.name("time_start")
        stringAdapter.toJson(writer, value.timeStart)

        writer.name("time_stop")
        stringAdapter.toJson(writer, value.timeStop)

        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TimeSlotsResponse").append(')')
    }
}
