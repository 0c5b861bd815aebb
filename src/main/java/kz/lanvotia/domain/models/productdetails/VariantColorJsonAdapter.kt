/*
 * Converts VariantColor to and from a JSON object. fromJson collects each recognized key into a
 * local, builds the object from the five constructor fields, and then assigns isPreorder, which
 * only its setter can reach. toJson writes all six keys in a fixed order under the same names
 * fromJson accepts, so its output reads back through fromJson.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class VariantColorJsonAdapter(moshi: Moshi) : JsonAdapter<VariantColor>() {
    /**
     * Indices 0 to 5 follow this list; "is_available" is the JSON name of isAvailable, while
     * "isPreorder" keeps the property name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sku", "image", "color", "is_available", "uri", "isPreorder")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "sku")
    private val colorAdapter = moshi.adapter<Color>(Color::class.java, emptySet(), "color")
    /**
     * One Boolean adapter serves both isAvailable and isPreorder.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isAvailable")

    override fun fromJson(reader: JsonReader): VariantColor {
        var sku: String? = null
        var image: String? = null
        var color: Color? = null
        var isAvailable = true // Same default as the constructor
        var uri: String? = null
        var isPreorder: Boolean? = null // Stays null when "isPreorder" is absent

        reader.beginObject()
        while (reader.hasNext()) {
            // JSON key order does not matter, and a key repeated in the object overwrites the
            // earlier value in every branch.
            when (reader.selectName(options)) {
                0 -> sku = stringAdapter.fromJson(reader)
                1 -> image = stringAdapter.fromJson(reader)
                2 -> color = colorAdapter.fromJson(reader)
                // An explicit null is rejected instead of falling back to true: {"is_available":
                // null} throws, while a missing key keeps true.
                3 -> isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable", "is_available", reader)
                4 -> uri = stringAdapter.fromJson(reader)
                // An explicit null for isPreorder throws as well; only an absent key leaves the
                // local null, so the property default survives.
                5 -> isPreorder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPreorder", "isPreorder", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = VariantColor(
            sku = sku,
            image = image,
            color = color,
            isAvailable = isAvailable,
            uri = uri
        )
        // Handle non-constructor property by setting it after creation
        result.isPreorder = isPreorder ?: result.isPreorder // Keep default value if "isPreorder" is missing
        return result
    }

    override fun toJson(writer: JsonWriter, value: VariantColor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("is_available")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        writer.name("isPreorder")
        booleanAdapter.toJson(writer, value.isPreorder)
        writer.endObject()
    }

    /**
     * The capacity 34 equals 21 + 12 + 1, the length of the returned text.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VariantColor").append(')')
    }
}
