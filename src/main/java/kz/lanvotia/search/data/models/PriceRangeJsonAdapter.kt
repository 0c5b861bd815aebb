/*
 * Converts PriceRange to and from a JSON object with the keys min and max. Reading starts both
 * bounds at null, fills each key that appears through one nullable Int adapter, skips any other
 * key and builds the object once the object is closed. Writing emits min and then max through that
 * same adapter.
 */
package kz.lanvotia.search.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class PriceRangeJsonAdapter internal constructor(moshi: Moshi):
    JsonAdapter<PriceRange>() {
    /**
     * selectName returns 0 for min, 1 for max and -1 for any name not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")
    /**
     * The boxed Integer type means a JSON null reads as a Kotlin null instead of failing.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "min")

    override fun fromJson(reader: JsonReader): PriceRange {
        var min: Int? = null
        var max: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> min = intAdapter.fromJson(reader)
                1 -> max = intAdapter.fromJson(reader)
                -1 -> {
                    // The name and value of an unknown key are both consumed so the next hasNext
                    // call sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceRange(
            min = min,
            max = max
        )
    }

    /**
     * Null PriceRange values are rejected here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PriceRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("min")
        intAdapter.toJson(writer, value.min)

        writer.name("max")
        intAdapter.toJson(writer, value.max)

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("PriceRange").append(')')
        }
    }
}
