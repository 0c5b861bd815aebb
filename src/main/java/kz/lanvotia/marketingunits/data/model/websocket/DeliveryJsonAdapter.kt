/*
 * Reads and writes Delivery as a JSON object whose only known key, types, holds a single string.
 * fromJson skips any other key and returns null types when the key is missing. toJson rejects a
 * null Delivery and otherwise always names the types key.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class DeliveryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Delivery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("types")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "types")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): Delivery {
        var types: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated types key overwrites the earlier value, so {"types": "a", "types":
                // "b"} yields b.
                0 -> types = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Delivery(
            types = types
        )
    }

    override fun toJson(writer: JsonWriter, value_: Delivery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("types")
        stringAdapter.toJson(writer, value_.types)

        writer.endObject()
    }

    /**
     * The capacity is 30: 21 for GeneratedJsonAdapter(, 8 for Delivery and 1 for ')'.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Delivery").append(')')
    }
}
