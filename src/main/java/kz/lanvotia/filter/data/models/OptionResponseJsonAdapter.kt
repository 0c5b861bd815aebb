/*
 * Reads and writes an OptionResponse as a JSON object with the keys code, title, value and
 * is_enabled. The three string fields share one String adapter. The flag uses a boxed Boolean
 * adapter, so a JSON null or a missing key leaves it null instead of failing. Every field is
 * optional when reading, and every key is written, with null fields written as JSON null.
 */
package kz.lanvotia.filter.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OptionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionResponse>() {
    /**
     * The JSON key is_enabled maps to the isEnabled property, and indexes 0 to 3 here must line up
     * with the branches in fromJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("code", "title", "value", "is_enabled")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "code")

    /**
     * javaObjectType requests java.lang.Boolean, which can hold null, rather than the primitive
     * boolean.
     */
    val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnabled")

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(OptionResponse)") }

    override fun fromJson(reader: JsonReader): OptionResponse {
        var code: String? = null
        var title: String? = null
        var value: String? = null
        var isEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> value = stringAdapter.fromJson(reader)
                3 -> isEnabled = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OptionResponse(
            code = code,
            title = title,
            value = value,
            isEnabled = isEnabled
        )
    }

    /**
     * The parameter named value shadows the field name, so inside this method value.value is the
     * option's string value.
     */
    override fun toJson(writer: JsonWriter, value: OptionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("is_enabled")
        nullableBooleanAdapter.toJson(writer, value.isEnabled)
        writer.endObject()
    }
}
