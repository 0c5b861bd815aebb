/*
 * Reads and writes a FilterResponse as a JSON object with the keys id, type, title and options.
 * Field names are matched by index against the options table. The three strings go through one
 * shared String adapter, and the options array goes through a List<OptionResponse> adapter taken
 * from the same Moshi instance. Reading tolerates missing and unknown keys and leaves absent
 * fields null. Writing always emits all four keys, with null fields written as JSON null.
 */
package kz.lanvotia.filter.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FilterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is id, 1 is type, 2 is
     * title and 3 is options.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "type", "title",
        "options")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    val nullableListOfOptionResponseAdapter:
            JsonAdapter<List<OptionResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OptionResponse::class.java),
            emptySet(), "options")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(FilterResponse)") }

    override fun fromJson(reader: JsonReader): FilterResponse {
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var options: List<OptionResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in the table, and a repeated key overwrites the
            // value read earlier.
            when (reader.selectName(this.options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> options = nullableListOfOptionResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs the loop to have consumed every name and value of the object first.
        reader.endObject()
        return FilterResponse(
            id = id,
            type = type,
            title = title,
            options = options
        )
    }

    override fun toJson(writer: JsonWriter, value: FilterResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("options")
        nullableListOfOptionResponseAdapter.toJson(writer, value.options)
        writer.endObject()
    }
}
