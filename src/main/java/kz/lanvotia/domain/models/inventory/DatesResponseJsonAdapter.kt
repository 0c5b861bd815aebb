/*
 * Converts DatesResponse to and from JSON through Moshi's streaming reader and writer. fromJson
 * walks the object once and sends each known key to a shared Date adapter or to a list-of-slots
 * adapter, skipping any other key. The required dates are checked only after the object closes.
 * toJson writes all three keys in a fixed order.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DatesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DatesResponse>() {
    /**
     * Key order fixes the indices selectName returns: 0 is min_date, 1 is max_date, 2 is slots.
     * Reordering this list without changing the when branches would mix the fields up.
     */
    val options: JsonReader.Options = JsonReader.Options.of("min_date", "max_date", "slots")
    /**
     * Both date keys share this one Date adapter; the name minDate only feeds Moshi's error
     * messages.
     */
    val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "minDate")
    val slotsAdapter: JsonAdapter<List<SlotsResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, SlotsResponse::class.java), emptySet(), "slots")
    public override fun fromJson(reader: JsonReader): DatesResponse {
        var minDate: Date? = null
        var maxDate: Date? = null
        var slots: List<SlotsResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, and a repeated key simply
                // overwrites the earlier value.
                0 -> minDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minDate", "min_date", reader)
                1 -> maxDate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDate", "max_date", reader)
                // slots has no null check, so a missing key or a JSON null leaves it null.
                2 -> slots = slotsAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A date key that never appeared is reported only now, as missingProperty, which keeps it
        // apart from the explicit-null error raised during the loop.
        return DatesResponse(
            minDate = minDate ?: throw Util.missingProperty("minDate", "min_date", reader),
            maxDate = maxDate ?: throw Util.missingProperty("maxDate", "max_date", reader),
            slots = slots
        )
    }


    public override fun toJson(writer: JsonWriter, value_: DatesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("min_date")
            dateAdapter.toJson(writer, value_.minDate)
            writer.name("max_date")
            this.dateAdapter.toJson(writer, value_.maxDate)
            writer.name("slots")
            slotsAdapter.toJson(writer, value_.slots)
            writer.endObject()
        }
    }

    public override fun toString(): String {
        // 35 is the exact length of GeneratedJsonAdapter(DatesResponse).
        val builder = StringBuilder(35)
        builder.append("GeneratedJsonAdapter(").append("DatesResponse").append(')')
        return builder.toString()
    }
}
