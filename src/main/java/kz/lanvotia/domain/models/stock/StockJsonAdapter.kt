/*
 * Converts Stock to and from JSON with Moshi, matching each key by its index in a fixed name table
 * and handing the value to a string, boolean or nullable-boolean adapter. fromJson gathers the
 * nine values into locals and keeps a bit mask of which defaulted parameters were actually read.
 * It then calls the primary constructor, or, when any default must apply, Kotlin's synthetic
 * defaults constructor, which it finds once by reflection and caches. toJson writes all nine keys
 * in a fixed order.
 */
package kz.lanvotia.domain.models.stock

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class StockJsonAdapter(moshi: Moshi) : JsonAdapter<Stock>() {
    /**
     * Index order here must match the when branches in fromJson, from promotion_id at 0 to
     * not_available_text at 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promotion_id", "title", "code",
        "type", "benefit", "is_default", "with_promocode", "is_available", "not_available_text")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "promotionId")

    /**
     * Backs the two non-null flags; fromJson still checks its result and throws on null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isDefault")

    /**
     * The object Boolean type keeps withPromocode nullable, unlike the two flags above.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "withPromocode")

    @Volatile
    private var constructorRef: Constructor<Stock>? = null

    override fun fromJson(reader: JsonReader): Stock {
        var promotionId: String? = null
        var title: String? = null
        var code: String? = null
        var type: String? = null
        var benefit: String? = null
        // These start at false to match the data class defaults; if the key is missing, the
        // constructor replaces them anyway because their mask bits stay set.
        var isDefault: Boolean? = false
        var withPromocode: Boolean? = null
        var isAvailable: Boolean? = false
        var notAvailableText: String? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unlisted key is dropped, name and value both, so it does not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    promotionId = stringAdapter.fromJson(reader)
                    // Bit 0 is promotionId's parameter position; clearing it tells the defaults
                    // constructor to keep the value that was read.
                    mask = mask and 0x1.inv()
                }
                1 -> title = stringAdapter.fromJson(reader)
                2 -> code = stringAdapter.fromJson(reader)
                3 -> type = stringAdapter.fromJson(reader)
                4 -> benefit = stringAdapter.fromJson(reader)
                5 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                    if (isDefault == null) {
                        throw Util.unexpectedNull("isDefault", "is_default", reader)
                    }
                    // Bits 5 (0x20) and 7 (0x80) are the positions of isDefault and isAvailable
                    // among the nine parameters.
                    mask = mask and 0x20.inv()
                }
                6 -> withPromocode = nullableBooleanAdapter.fromJson(reader)
                7 -> {
                    isAvailable = booleanAdapter.fromJson(reader)
                    if (isAvailable == null) {
                        throw Util.unexpectedNull("isAvailable", "is_available", reader)
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> notAvailableText = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -162 is -1 with bits 0, 5 and 7 cleared (-1 - 1 - 32 - 128), so every defaulted key
        // appeared; JSON without promotion_id leaves mask at -161 and takes the reflective branch.
        return if (mask == -162) {
            Stock(
                promotionId = promotionId,
                title = title,
                code = code,
                type = type,
                benefit = benefit,
                isDefault = isDefault!!,
                withPromocode = withPromocode,
                isAvailable = isAvailable!!,
                notAvailableText = notAvailableText
            )
        } else {
            // These types mirror the synthetic constructor: the nine properties, the Int mask,
            // then the marker; primitive and object Boolean must match exactly or the lookup
            // throws.
            val localConstructor: Constructor<Stock> = this.constructorRef ?:
            Stock::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Set bits in mask make the constructor substitute defaults, so the placeholder false
            // or null passed for an absent key is ignored; the trailing null fills the marker
            // slot.
            localConstructor.newInstance(
                promotionId,
                title,
                code,
                type,
                benefit,
                isDefault,
                withPromocode,
                isAvailable,
                notAvailableText,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Stock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, nullable ones included, in the same order as the options table.
        writer.beginObject()
        writer.name("promotion_id")
        stringAdapter.toJson(writer, value_.promotionId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("benefit")
        stringAdapter.toJson(writer, value_.benefit)
        writer.name("is_default")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("with_promocode")
        nullableBooleanAdapter.toJson(writer, value_.withPromocode)
        writer.name("is_available")
        booleanAdapter.toJson(writer, value_.isAvailable)
        writer.name("not_available_text")
        stringAdapter.toJson(writer, value_.notAvailableText)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 27 is exactly the length of the appended text.
        return StringBuilder(27).apply { append("GeneratedJsonAdapter(Stock)") }.toString()
    }
}
