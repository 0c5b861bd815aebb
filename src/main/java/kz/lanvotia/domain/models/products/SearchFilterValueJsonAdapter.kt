/*
 * Reads and writes SearchFilterValue JSON objects with Moshi. fromJson collects four known keys
 * and skips the rest, building the object only after the closing brace. count, label and value
 * must each be present and non-null. is_enabled may be absent or null, and then stays null. label
 * and value share one string adapter, and toJson writes all four names in a fixed order.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchFilterValueJsonAdapter(moshi: Moshi) : JsonAdapter<SearchFilterValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "label", "value", "is_enabled")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    private val isEnabledAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isEnabled")

    override fun fromJson(reader: JsonReader): SearchFilterValue {
        var count: Int? = null
        var label: String? = null
        var value: String? = null
        var isEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped, name and value alike, so extra fields
            // do not fail the read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                2 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                        reader)
                // There is no null check here, so a JSON null and a missing key both leave
                // isEnabled null.
                3 -> isEnabled = isEnabledAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"count":3,"label":"Red"} fails on value with a missing-property error. Adding
        // "value":"red" succeeds, with isEnabled null.
        return SearchFilterValue(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            isEnabled = isEnabled
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchFilterValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        // When isEnabled is null, this pair appears only if the writer serializes nulls.
        writer.name("is_enabled")
        isEnabledAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
            append("SearchFilterValue")
            append(')')
        }
}
