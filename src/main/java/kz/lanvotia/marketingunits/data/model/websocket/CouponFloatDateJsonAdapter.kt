/*
 * Converts CouponFloatDate to and from a JSON object with integer duration and start_after keys.
 * Both fields share one boxed Int adapter, so each stays null when its key is absent. Unknown keys
 * are skipped, and toJson writes duration before start_after.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CouponFloatDateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CouponFloatDate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "start_after")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "duration")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): CouponFloatDate {
        var duration: Int? = null
        var startAfter: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> duration = integerAdapter.fromJson(reader)
                // For {"start_after": 3, "extra": 1}, this branch sets startAfter to 3, the extra
                // pair is skipped, and duration stays null.
                1 -> startAfter = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponFloatDate(
            duration = duration,
            startAfter = startAfter
        )
    }

    /**
     * A null CouponFloatDate throws here, while a null duration or startAfter is handed on to the
     * Int adapter.
     */
    override fun toJson(writer: JsonWriter, value_: CouponFloatDate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        integerAdapter.toJson(writer, value_.duration)

        writer.name("start_after")
        integerAdapter.toJson(writer, value_.startAfter)

        writer.endObject()
    }

    /**
     * The capacity is 37: 21 characters, plus 15 for CouponFloatDate, plus 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CouponFloatDate").append(')')
    }
}
