/*
 * Reads and writes SearchFilter JSON objects with Moshi, using one shared adapter for strings and
 * a list adapter for values. fromJson collects the three known keys and skips any others. It
 * builds the object only after the closing brace, so every key must be present and none may be
 * null. toJson writes the three names in a fixed order.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchFilterJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "values")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val valuesAdapter: JsonAdapter<List<SearchFilterValue>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SearchFilterValue::class.java), emptySet(), "values")

    override fun fromJson(reader: JsonReader): SearchFilter {
        var code: String? = null
        var title: String? = null
        var values: List<SearchFilterValue>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key. A repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here with a JsonDataException, before the
                // missing-key checks run.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values",
                        reader)
            }
        }
        reader.endObject()
        // The checks run in argument order, so if code is among several absent keys, only code is
        // reported.
        return SearchFilter(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            values = values ?: throw Util.missingProperty("values", "values", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchFilter?) {
        // A null top-level value is refused here; writing JSON null is left to the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("values")
        valuesAdapter.toJson(writer, value_.values)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(")
            append("SearchFilter")
            append(')')
        }
}
