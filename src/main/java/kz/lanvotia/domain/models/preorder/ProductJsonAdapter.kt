/*
 * Maps Product to a JSON object with "sku" and "type", both read and written through one shared
 * string adapter. Unknown keys are skipped, and missing ones stay null.
 */
package kz.lanvotia.domain.models.preorder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ProductJsonAdapter
 *
 * Converts model
 *
 * @param moshi - [Moshi] object
 */
class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {

    override fun fromJson(reader: JsonReader): Product {
        var _sku: String? = null
        var _type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is sku and 1 is type, matching the order in options.
            when (reader.selectName(options)) {
                0 -> { _sku = stringAdapter.fromJson(reader) }
                1 -> { _type = stringAdapter.fromJson(reader) }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return Product(_sku, _type)
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        // Throws instead of writing null, so nullable Product fields need a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always emitted; a null value is dropped or written as null depending on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 29 is the length of "GeneratedJsonAdapter(Product)".
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("sku", "type")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "sku")
}
