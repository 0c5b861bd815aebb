/*
 * Maps CouponFixedDate to and from a JSON object with end_date and start_date string keys.
 * fromJson fills in whichever keys appear, skips the rest and leaves missing dates null. toJson
 * writes end_date first, then start_date.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CouponFixedDateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CouponFixedDate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("end_date", "start_date")

    /**
     * One nullable String adapter serves both date fields because they share a type. The dates are
     * kept as unparsed strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "endDate")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): CouponFixedDate {
        var endDate: String? = null
        var startDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in options, so 0 is end_date and 1 is start_date.
            // Reordering options without changing these branches would swap the two dates.
            when (reader.selectName(options)) {
                0 -> endDate = stringAdapter.fromJson(reader)
                1 -> startDate = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponFixedDate(
            endDate = endDate,
            startDate = startDate
        )
    }

    /**
     * Throws instead of writing a null value, and the message points callers to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CouponFixedDate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("end_date")
        stringAdapter.toJson(writer, value_.endDate)

        writer.name("start_date")
        stringAdapter.toJson(writer, value_.startDate)

        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CouponFixedDate").append(')')
    }
}
