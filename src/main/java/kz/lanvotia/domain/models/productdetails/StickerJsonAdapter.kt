/*
 * Reads and writes Sticker as a JSON object with "slug", "title", "text_color" and
 * "background_color". Reading clears a mask bit for each key seen. With all four keys present it
 * uses the plain constructor. Otherwise the default-argument constructor, looked up once and
 * cached, gives absent keys their null defaults. Unknown keys are skipped, and writing emits all
 * four keys in a fixed order.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class StickerJsonAdapter(moshi: Moshi) : JsonAdapter<Sticker>() {
    @Volatile
    private var constructorRef: Constructor<Sticker>? = null
    /**
     * The index order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("slug", "title", "text_color", "background_color")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "slug")

    override fun fromJson(reader: JsonReader): Sticker {
        reader.beginObject()
        var slug: String? = null
        var title: String? = null
        var textColor: String? = null
        // Bits are slug 1, title 2, textColor 4 and backgroundColor 8. Reading all four gives -16.
        // Reading only the two colors gives -13, so slug and title stay null.
        var mask = -1
        var backgroundColor: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    slug = this.stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    textColor = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    backgroundColor = this.stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // selectName leaves an unknown name unread, so the name is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read; otherwise the synthetic constructor fills in the defaults.
        return if (mask == -16) {
            Sticker(slug, title, textColor, backgroundColor)
        } else {
            // The constructor takes the four properties, then the mask, then a marker parameter
            // passed as null.
            val localConstructorRef =
                this.constructorRef ?: Sticker::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            (localConstructorRef.newInstance(
                slug,
                title,
                textColor,
                backgroundColor,
                mask,
                null
            ) as Sticker)
        }
    }

    override fun toJson(writer: JsonWriter, value: Sticker?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with their JSON names, so the output reads back through fromJson.
        writer.beginObject()
        writer.name("slug")
        this.stringAdapter.toJson(writer, value.slug)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("text_color")
        this.stringAdapter.toJson(writer, value.textColor)
        writer.name("background_color")
        this.stringAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 equals the length of the appended text.
        val builder = StringBuilder(29)
        builder.append("GeneratedJsonAdapter(Sticker)")
        return builder.toString()
    }
}
