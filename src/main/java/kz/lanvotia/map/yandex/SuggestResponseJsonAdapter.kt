/*
 * Converts SuggestResponse to and from a JSON object whose "suggestions" key holds an array of
 * strings. A List<String> adapter built from a parameterized type does the work. The property is
 * required, so reading fails when the key is missing or its value comes back null. Only the object
 * form is read here, while SuggestResponseAdapter.fromJson reads an array instead.
 */
package kz.lanvotia.map.yandex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SuggestResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("suggestions")

    /**
     * Types.newParameterizedType keeps the String element type, which a plain List class lookup
     * would lose.
     */
    val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), kotlin.collections.emptySet(), "suggestions")

    override fun fromJson(reader: JsonReader): SuggestResponse {
        var suggestions: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    suggestions =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("suggestions", "suggestions", reader).also { throw it }
            }
        }
        reader.endObject()
        return SuggestResponse(
            suggestions = suggestions ?: throw Util.missingProperty("suggestions", "suggestions", reader).also { throw it }
        )
    }

    override fun toJson(writer: JsonWriter, value: SuggestResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestions")
        listOfStringAdapter.toJson(writer, value.suggestions)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(SuggestResponse)").toString()
}
