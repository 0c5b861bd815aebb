/*
 * Converts JSON sticker objects to and from ProductsComplementaryResponse.ComplementarySticker
 * with Moshi. fromJson reads each key through options and sends the integer priority to a boxed
 * Int adapter. Every other field, including id and the created and updated timestamps, goes to one
 * string adapter, so no date or id parsing happens here. toJson writes the nine keys back in
 * options order.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ProductsComplementaryResponse_ComplementaryStickerJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductsComplementaryResponse.ComplementarySticker>() {
    /**
     * A name's position in this list is the number used in fromJson's when branches; priority at
     * index 4 is the only field that is not a string.
     */
    private val options = JsonReader.Options.of("background_color",
        "created_at",
        "id",
        "image",
        "priority",
        "slug",
        "text_color",
        "title",
        "updated_at")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "backgroundColor")

    /**
     * The lookup uses the boxed Integer class, so the result type is Int? and priority may be
     * null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Integer::class.java, emptySet(), "priority")

    override fun fromJson(reader: JsonReader): ProductsComplementaryResponse.ComplementarySticker {
        // All nine locals start null, so keys missing from the JSON reach the constructor as null,
        // and a repeated key keeps its last value.
        var backgroundColor: String? = null
        var createdAt: String? = null
        var id: String? = null
        var image: String? = null
        var priority: Int? = null
        var slug: String? = null
        var textColor: String? = null
        var title: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> backgroundColor = this.stringAdapter.fromJson(reader)
                1 -> createdAt = this.stringAdapter.fromJson(reader)
                2 -> id = this.stringAdapter.fromJson(reader)
                3 -> image = this.stringAdapter.fromJson(reader)
                4 -> priority = this.integerAdapter.fromJson(reader)
                5 -> slug = this.stringAdapter.fromJson(reader)
                6 -> textColor = this.stringAdapter.fromJson(reader)
                7 -> title = this.stringAdapter.fromJson(reader)
                8 -> updatedAt = this.stringAdapter.fromJson(reader)

                -1 -> {
                    // A key outside options is dropped together with its value, whatever shape
                    // that value has, so new server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductsComplementaryResponse.ComplementarySticker(backgroundColor,
            createdAt,
            id,
            image,
            priority,
            slug,
            textColor,
            title,
            updatedAt)
    }

    /**
     * Every key is written on every call, even for null properties; the writer decides how a null
     * is emitted.
     */
    override fun toJson(writer: JsonWriter, value_: ProductsComplementaryResponse.ComplementarySticker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background_color")
        this.stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("created_at")
        this.stringAdapter.toJson(writer, value_.createdAt)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("image")
        this.stringAdapter.toJson(writer, value_.image)
        writer.name("priority")
        this.integerAdapter.toJson(writer, value_.priority)
        writer.name("slug")
        this.stringAdapter.toJson(writer, value_.slug)
        writer.name("text_color")
        this.stringAdapter.toJson(writer, value_.textColor)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("updated_at")
        this.stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(ProductsComplementaryResponse.ComplementarySticker)"
        // 72 equals the label's length: 21 for the prefix, 50 for the class path and 1 for the
        // closing parenthesis.
        return buildString(72) { append(sb) }
    }
}
