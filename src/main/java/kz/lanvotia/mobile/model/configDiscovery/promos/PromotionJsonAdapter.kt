/*
 * Converts between JSON objects and Promotion values using Moshi. fromJson matches each key
 * against a fixed option list, reads six string properties, skips unknown keys, and tracks which
 * optional properties appeared in a bitmask. If every optional key was seen, it calls the plain
 * constructor; otherwise it finds a constructor that takes the mask and a marker, caches it in a
 * volatile field, and reuses it on later calls. toJson writes all six properties back under the
 * same snake_case keys.
 */
package kz.lanvotia.mobile.model.configDiscovery.promos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<Promotion>() {
    /**
     * The order here sets the index that selectName returns, from description at 0 to title at 5,
     * and the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "description", "img_url", "last_update", "promotion_id", "promotion_url", "title"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    /**
     * promotion_id is required, so it has its own adapter, and a null result from it is rejected
     * right after reading.
     */
    private val promotionIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "promotionId"
    )

    @Volatile
    private var cachedConstructor: Constructor<Promotion>? = null

    override fun toString() = buildString(31) { append("GeneratedJsonAdapter(Promotion)") }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Promotion {
        var description: String? = null
        var imgUrl: String? = null
        var lastUpdate: String? = null
        var promotionId: String? = null
        var promotionUrl: String? = null
        var title: String? = null
        // Each optional property read clears its bit; a remaining set bit tells the
        // synthetic constructor to use that property's default value.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in the options list; both the name and its value are skipped
            // so the reader stays aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    imgUrl = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    lastUpdate = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    promotionId = promotionIdAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull, while a key that is
                    // missing altogether fails later with missingProperty.
                    if (promotionId == null) {
                        throw Util.unexpectedNull(
                            "promotionId", "promotion_id", reader
                        )
                    }
                }

                4 -> {
                    promotionUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // With all five optional keys read, the mask is -1 with bits 0x37 cleared, which is -56.
        // Only bit 3 stays set, because promotionId never clears a bit. An optional key sent with
        // a JSON null still counts as present.
        if (mask == -56) {
            promotionId ?: throw Util.missingProperty("promotionId", "promotion_id", reader)
            return Promotion(description, imgUrl, lastUpdate, promotionId, promotionUrl, title)
        } else {
            // The volatile field is read once into a local, so the null check and the later use
            // both see the same value.
            var constructorLocal: Constructor<Promotion>? = cachedConstructor
            if (constructorLocal == null) {
                constructorLocal = Promotion::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = constructorLocal
            }
            // The mask tells the constructor which defaults to apply. For example, if only
            // promotion_id and title were read, the mask is -1 and ~0x20, which is -33. Then
            // description, imgUrl, lastUpdate and promotionUrl take their defaults. The final null
            // fills the marker parameter.
            val result = constructorLocal.newInstance(
                description,
                imgUrl,
                lastUpdate,
                promotionId ?: throw Util.missingProperty(
                    "promotionId", "promotion_id", reader
                ),
                promotionUrl,
                title,
                mask,
                null
            )
            return result
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: Promotion?
    ) {
        // This adapter does not accept a null Promotion; callers that need one must use
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its property is null, so output always has all six names
        // in option order.
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("img_url")
        stringAdapter.toJson(writer, value.imgUrl)
        writer.name("last_update")
        stringAdapter.toJson(writer, value.lastUpdate)
        writer.name("promotion_id")
        promotionIdAdapter.toJson(writer, value.promotionId)
        writer.name("promotion_url")
        stringAdapter.toJson(writer, value.promotionUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
