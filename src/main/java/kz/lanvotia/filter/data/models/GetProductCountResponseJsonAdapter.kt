/*
 * Converts between a GetProductCountResponse and a JSON object with one required integer key,
 * count. Unlike the other response adapters, reading fails rather than returning a partial object,
 * because the Int field cannot be null.
 */
package kz.lanvotia.filter.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetProductCountResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetProductCountResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("count")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "count")

    override fun toString(): String =
        buildString(45) { append("GeneratedJsonAdapter(GetProductCountResponse)") }

    override fun fromJson(reader: JsonReader): GetProductCountResponse {
        // Kept as Int? so that a missing key can be told apart from any parsed value, including
        // zero.
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws at once here, so {"count":null} fails in the loop,
                // while {} fails later when the object is built.
                0 -> count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetProductCountResponse(
                count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetProductCountResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
