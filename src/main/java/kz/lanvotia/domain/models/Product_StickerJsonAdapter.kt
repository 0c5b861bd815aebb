/*
 * Converts a Product.Sticker to and from a JSON object with three required string fields, using
 * one shared String adapter for every field. fromJson matches each name against the precomputed
 * options and keeps the values in local nullable variables. It builds the sticker only after the
 * object is closed, so a missing field is reported once the whole object has been read. toJson
 * writes the same three names in a fixed order and refuses a null sticker.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Product_StickerJsonAdapter(moshi: Moshi) : JsonAdapter<Product.Sticker>() {
    /** Options for selecting the JSON names of the sticker. */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "text_color", "background_color")

    /** Adapter shared by all three required String properties. */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title"
        )

    override fun toString(): String = "GeneratedJsonAdapter(Product.Sticker)"


    /**
     * Field order in the input does not matter. A repeated name overwrites the value read earlier,
     * and unknown names are skipped.
     */
    override fun fromJson(reader: JsonReader): Product.Sticker {
        reader.beginObject()

        var title: String? = null
        var textColor: String? = null
        var backgroundColor: String? = null

        while (reader.hasNext()) {
            // selectName returns the position in options, so 0 is title, 1 is text_color and 2 is
            // background_color, while any other name gives -1.
            when (reader.selectName(this.options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws here as unexpectedNull, while an absent key is
                    // only caught after the loop as missingProperty.
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    textColor = stringAdapter.fromJson(reader)
                    if (textColor == null) {
                        throw Util.unexpectedNull("textColor", "text_color", reader)
                    }
                }

                2 -> {
                    backgroundColor = stringAdapter.fromJson(reader)
                    if (backgroundColor == null) {
                        throw Util.unexpectedNull("backgroundColor", "background_color", reader)
                    }
                }

                -1 -> {
                    // Both the name and its value must be skipped so the reader stays positioned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"title":"New"} passes title but then fails on textColor, and the error
        // names both textColor and text_color.
        return Product.Sticker(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader),
            backgroundColor = backgroundColor ?: throw Util.missingProperty(
                "backgroundColor",
                "background_color",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: Product.Sticker?) {
        // Nullable stickers have to go through nullSafe(), because this method requires a value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("background_color")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }
}
