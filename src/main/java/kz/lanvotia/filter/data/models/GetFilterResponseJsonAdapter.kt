/*
 * Converts between a GetFilterResponse and a JSON object whose only known key is filters. Each
 * list element is handed to the FilterResponse adapter that Moshi supplies for
 * List<FilterResponse>, so the nested options are parsed there as well. Unknown keys are skipped,
 * and a missing filters key yields null.
 */
package kz.lanvotia.filter.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class GetFilterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetFilterResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("filters")

    val nullableListOfFilterResponseAdapter:
            JsonAdapter<List<FilterResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterResponse::class.java),
            emptySet(), "filters")

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(GetFilterResponse)") }

    override fun fromJson(reader: JsonReader): GetFilterResponse {
        var filters: List<FilterResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is filters, and -1 means the key is not in the table. In that case both the
            // name and the value are skipped, which keeps the reader positioned at the next key.
            when (reader.selectName(this.options)) {
                0 -> filters = nullableListOfFilterResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetFilterResponse(
            filters = filters
        )
    }

    override fun toJson(writer: JsonWriter, value: GetFilterResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filters")
        nullableListOfFilterResponseAdapter.toJson(writer, value.filters)
        writer.endObject()
    }
}
