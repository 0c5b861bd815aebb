/*
 * Converts VariantsAttribute to and from a JSON object in the same way as the VariantColor
 * adapter. Recognized keys fill locals, the three constructor fields build the object, and
 * isPreorder is assigned afterwards. toJson writes sku, attribute, is_available and isPreorder in
 * that order, using the names fromJson reads.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class VariantsAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<VariantsAttribute>() {
    /**
     * Indices 0 to 3 match the when branches; any other key yields -1 and is skipped along with
     * its value, nested objects included.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sku", "attribute", "is_available", "isPreorder")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "sku")
    private val attributeAdapter = moshi.adapter<Attribute>(Attribute::class.java, emptySet(), "attribute")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isAvailable")

    override fun fromJson(reader: JsonReader): VariantsAttribute {
        var sku: String? = null
        var attribute: Attribute? = null
        var isAvailable = true // Same default as the constructor
        var isPreorder: Boolean? = null // Stays null when "isPreorder" is absent

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sku = stringAdapter.fromJson(reader)
                1 -> attribute = attributeAdapter.fromJson(reader)
                // An explicit null for either Boolean key throws through Util.unexpectedNull,
                // which names both the property and its JSON key; only an absent key falls back to
                // the default.
                2 -> isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable", "is_available", reader)
                3 -> isPreorder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPreorder", "isPreorder", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = VariantsAttribute(
            sku = sku,
            attribute = attribute,
            isAvailable = isAvailable
        )
        // Handle non-constructor property by setting it after creation
        result.isPreorder = isPreorder ?: result.isPreorder // Keep default value if "isPreorder" is missing
        // Example: {"sku": "X", "isPreorder": true} yields isAvailable true from the local's
        // initial value and isPreorder true from the assignment above.
        return result
    }

    override fun toJson(writer: JsonWriter, value: VariantsAttribute?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("attribute")
        attributeAdapter.toJson(writer, value.attribute)
        writer.name("is_available")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("isPreorder")
        booleanAdapter.toJson(writer, value.isPreorder)
        writer.endObject()
    }

    /**
     * The capacity 39 is 21 + 17 + 1, the length of the returned text.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("VariantsAttribute").append(')')
    }
}
