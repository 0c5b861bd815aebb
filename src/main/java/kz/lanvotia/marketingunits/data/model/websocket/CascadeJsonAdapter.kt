/*
 * Reads and writes Cascade as a JSON object with a single parts key that holds a list of strings.
 * fromJson skips every other key and leaves parts null when that key is absent. toJson rejects a
 * null Cascade and otherwise passes parts, including a null, to the list adapter.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CascadeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Cascade>() {
    private val options: JsonReader.Options = JsonReader.Options.of("parts")

    /**
     * The parameterized List<String> type makes Moshi supply a list adapter whose elements go
     * through its String adapter.
     */
    private val partsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "parts")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): Cascade {
        var parts: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> parts = partsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Cascade(
            parts = parts
        )
    }

    override fun toJson(writer: JsonWriter, value_: Cascade?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parts")
        partsAdapter.toJson(writer, value_.parts)

        writer.endObject()
    }

    /**
     * The capacity is 29: 21 for GeneratedJsonAdapter(, 7 for Cascade and 1 for ')'.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Cascade").append(')')
    }
}
