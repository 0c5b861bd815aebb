/*
 * Parses and writes MarketingUnits, whose two properties have defaults. fromJson records in a bit
 * mask which keys were present. When both appear, it calls the constructor directly. Otherwise it
 * passes the mask to Kotlin's synthetic defaults constructor so absent properties take their
 * declared defaults. That constructor is looked up reflectively on first need and cached.
 */
package kz.lanvotia.domain.models.cartcontent.marketing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class MarketingUnitsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingUnits>() {
    private val options: JsonReader.Options = JsonReader.Options.of("giftcards", "promocode")

    private val giftcardListAdapter: JsonAdapter<List<Giftcard>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Giftcard::class.java), emptySet(),
        "giftcards")

    private val promocodeAdapter: JsonAdapter<Promocode?> = moshi.adapter(Promocode::class.java,
        emptySet(), "promocode")

    /**
     * Volatile so a constructor cached by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<MarketingUnits>? = null

    override fun fromJson(reader: JsonReader): MarketingUnits {
        var giftcards: List<Giftcard>? = null
        var promocode: Promocode? = null
        // Starts with all 32 bits set. Bit 0 is cleared when giftcards is read and bit 1 when
        // promocode is read, even if the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    giftcards = giftcardListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    promocode = promocodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys appeared. With only
        // giftcards present, the mask is 0xfffffffe; bit 1 stays set, so the synthetic constructor
        // substitutes promocode's default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MarketingUnits(
                giftcards = giftcards,
                promocode = promocode
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<MarketingUnits> = this.constructorRef ?:
            MarketingUnits::class.java.getDeclaredConstructor(List::class.java, Promocode::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter, which only
            // distinguishes this constructor's signature from the primary one.
            localConstructor.newInstance(
                giftcards,
                promocode,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MarketingUnits?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("giftcards")
        giftcardListAdapter.toJson(writer, value_.giftcards)
        writer.name("promocode")
        promocodeAdapter.toJson(writer, value_.promocode)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("MarketingUnits")
        append(')')
    }
}
