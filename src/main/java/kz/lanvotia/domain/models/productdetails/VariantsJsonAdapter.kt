/*
 * Converts Variants to and from a JSON object holding "colors" and "attributes" arrays. Each list
 * adapter is requested from Moshi for a parameterized List type, so each element is converted by
 * whatever adapter Moshi supplies for VariantColor or VariantsAttribute.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class VariantsJsonAdapter(moshi: Moshi) : JsonAdapter<Variants>() {
    private val options: JsonReader.Options = JsonReader.Options.of("colors", "attributes")
    /**
     * The element type must be built with Types.newParameterizedType, because List::class.java
     * alone carries no element type for Moshi to resolve.
     */
    private val colorsAdapter = moshi.adapter<List<VariantColor>?>(
        Types.newParameterizedType(List::class.java, VariantColor::class.java),
        emptySet(),
        "colors"
    )
    private val attributesAdapter = moshi.adapter<List<VariantsAttribute>?>(
        Types.newParameterizedType(List::class.java, VariantsAttribute::class.java),
        emptySet(),
        "attributes"
    )

    override fun fromJson(reader: JsonReader): Variants {
        var colors: List<VariantColor>? = null
        var attributes: List<VariantsAttribute>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key leaves the list null, matching the constructor default, so unlike
                // the Value adapter no presence flags are kept.
                0 -> colors = colorsAdapter.fromJson(reader)
                1 -> attributes = attributesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Variants(colors = colors, attributes = attributes)
    }

    override fun toJson(writer: JsonWriter, value: Variants?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("colors")
        colorsAdapter.toJson(writer, value.colors)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

    /**
     * The capacity 30 is 21 + 8 + 1, the length of the returned text.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Variants").append(')')
    }
}
