/*
 * Reads and writes Promo as a JSON object with the keys sticker, short_description and priority,
 * handing each value to an adapter taken from the Moshi instance. fromJson accepts the keys in any
 * order and skips unknown ones. It tracks in a bit mask whether short_description was seen,
 * because that is the only parameter with a default. The mask chooses between the plain
 * constructor and a reflective call to the defaults constructor, whose lookup is cached in
 * constructorRef.
 */
package kz.lanvotia.mobile.model.configDiscovery.configs.stickers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PromoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Promo>() {
    /**
     * selectName returns the index of the matched name, so branches 0, 1 and 2 in fromJson map to
     * sticker, short_description and priority. Reordering this list changes which branch handles
     * which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sticker", "short_description",
            "priority")

    private val stickerAdapter: JsonAdapter<Sticker> =
            moshi.adapter(Sticker::class.java, emptySet(), "sticker")

    private val shortDescriptionAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "shortDescription")

    private val priorityAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")

    /**
     * Set on the first reflective use. Concurrent first calls may each look the constructor up,
     * and the last write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<Promo>? = null

    override fun fromJson(reader: JsonReader): Promo {
        var sticker: Sticker? = null
        var shortDescription: String? = null
        var priority: Int? = null
        // All bits set means every default is still needed. Reading short_description clears bit 1
        // (value 2), giving -1 and 2.inv() = -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here. An absent key fails only after the loop, with
                // missingProperty. A repeated key overwrites the earlier value.
                0 -> sticker = stickerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sticker", "sticker", reader)
                1 -> {
                    shortDescription = shortDescriptionAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> priority = priorityAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            // All parameters with defaults are set, invoke the constructor directly
            return Promo(
                    sticker = sticker ?: throw Util.missingProperty("sticker", "sticker", reader),
                    shortDescription = shortDescription,
                    priority = priority
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Promo> =
                    this.constructorRef ?:
                    Promo::class.java.getDeclaredConstructor(Sticker::class.java, String::class.java,
                            Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // If short_description was absent, the mask stays -1, so the constructor substitutes
            // null for shortDescription. Sticker and priority have no defaults, so their bits are
            // ignored.
            return localConstructor.newInstance(
                    sticker ?: throw Util.missingProperty("sticker", "sticker", reader),
                    shortDescription,
                    priority,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Promo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sticker")
        stickerAdapter.toJson(writer, value_.sticker)
        writer.name("short_description")
        shortDescriptionAdapter.toJson(writer, value_.shortDescription)
        writer.name("priority")
        priorityAdapter.toJson(writer, value_.priority)
        writer.endObject()
    }

    /**
     * The capacity 27 equals the length of the appended text.
     */
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Promo)") }
}
