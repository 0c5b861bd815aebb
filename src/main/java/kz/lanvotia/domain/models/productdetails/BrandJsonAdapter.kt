/*
 * Reads and writes Brand as a JSON object with "title" and "code". Both keys are required and
 * non-null. A null value fails at once while reading, and an absent key fails after the object
 * ends. Unknown keys are skipped, and writing emits both keys in a fixed order.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BrandJsonAdapter(moshi: Moshi) : JsonAdapter<Brand>() {
    /**
     * These indexes must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Brand {
        var title: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null here throws immediately rather than waiting for the missing-key
                    // check.
                    title = (this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader))
                }

                1 -> {
                    code = (this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader))
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that was never seen leaves its local variable null, which becomes a
        // missing-property error. Title is checked before code.
        return Brand(title ?: throw Util.missingProperty("title", "title", reader), code
            ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Brand?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 27 equals the length of the appended text.
        val builder = StringBuilder(27)
        builder.append("GeneratedJsonAdapter(Brand)")
        return builder.toString()
    }
}
