/*
 * Reads and writes a Value as a JSON object with the keys "value_ru" and "code", both decoded
 * through one String adapter. fromJson records which keys actually appeared so that only those are
 * passed to the constructor, and it ignores any other key. toJson always emits both keys in a
 * fixed order.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ValueJsonAdapter(moshi: Moshi) : JsonAdapter<Value>() {
    /**
     * selectName returns 0 for "value_ru", 1 for "code" and -1 for any other name, which matches
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value_ru", "code")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "valueRu")

    override fun fromJson(reader: JsonReader): Value {
        var valueRu: String? = null
        var code: String? = null
        // The flags tell a key sent with null apart from a missing key: {"code": null} passes code
        // = null explicitly, while {} leaves both values to the defaults.
        var valueRuSet = false
        var codeSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    valueRu = stringAdapter.fromJson(reader)
                    valueRuSet = true
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                    codeSet = true
                }
                -1 -> {
                    // Skipping both the name and its whole value keeps the reader positioned on
                    // the next key, even when the value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent fields keep the constructor defaults
        return when {
            valueRuSet && codeSet -> Value(valueRu = valueRu, code = code)
            valueRuSet -> Value(valueRu = valueRu)
            codeSet -> Value(code = code)
            else -> Value()
        }
    }

    override fun toJson(writer: JsonWriter, value: Value?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("value_ru")
        stringAdapter.toJson(writer, value.valueRu)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    /**
     * The capacity 27 is the exact length of the returned text: 21 + 5 + 1 characters.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Value").append(')')
    }
}
