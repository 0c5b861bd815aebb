/*
 * Reads and writes Sticker as a JSON object with the keys type and title, both passed through
 * string adapters from the Moshi instance. fromJson takes the keys in any order and skips unknown
 * ones. It clears a mask bit when type appears, while title is required. The mask decides whether
 * the plain constructor or the cached reflective defaults constructor builds the result.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs.stickers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class StickerJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Sticker>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title")

    private val typeAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")

    private val titleAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<Sticker>? = null

    override fun fromJson(reader: JsonReader): Sticker {
        var type: String? = null
        var title: String? = null
        // Bit 0 stands for type. After type is read, the mask is -1 and 1.inv() = -2, which is the
        // value checked after the loop.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                // A null title throws unexpectedNull at once. A title that never appears throws
                // missingProperty after endObject.
                1 -> title = titleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            return Sticker(
                    type = type,
                    title = title ?: throw Util.missingProperty("title", "title", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Sticker> =
                    this.constructorRef ?:
                    Sticker::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // For example, an object holding only title leaves the mask at -1, so type receives
            // its default null through this call.
            return localConstructor.newInstance(
                    type,
                    title ?: throw Util.missingProperty("title", "title", reader),
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Sticker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * The capacity 29 equals the length of the appended text.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Sticker)") }
}
