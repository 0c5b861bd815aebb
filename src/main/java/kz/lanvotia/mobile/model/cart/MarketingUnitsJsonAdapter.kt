/*
 * A Moshi adapter that turns a JSON object with gift_cards and promo_code into MarketingUnits and
 * back. fromJson records in mask0 which of the two keys were present. With both present it calls
 * the constructor directly; otherwise it uses the reflected default-arguments constructor cached
 * in constructorRef. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker

class MarketingUnitsJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingUnits>() {
    private val options: JsonReader.Options
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?>
    private val nullableStringAdapter: JsonAdapter<String?>
    /**
     * Set on first use of the default-arguments constructor and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<MarketingUnits>? = null

    init {
        options = JsonReader.Options.of("gift_cards", "promo_code")
        val emptySet = emptySet<Annotation>()
        // Builds the List<String> type, so element values go through Moshi's String handling.
        nullableListOfStringAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet,
                "giftCards")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet,
            "promoCode")
    }

    override fun toString(): String {
        // 36 is the exact length of GeneratedJsonAdapter(MarketingUnits).
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("MarketingUnits").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): MarketingUnits {
        // Bit 0 tracks gift_cards and bit 1 tracks promo_code; a bit still set at the end means
        // that key was absent.
        var mask0 = -1
        var giftCards: List<String>? = null
        var promoCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    giftCards = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // Every property was read: the primary constructor can be called directly.
        if (mask0 == 0b11111111111111111111111111111100.toInt()) {
            return MarketingUnits(
                giftCards = giftCards,
                promoCode = promoCode
            )
        } else {
            // Example: with only promo_code present, mask0 = -1 and not 2 = -3, so bit 0 is still
            // set and giftCards takes its default.
            val localConstructor: Constructor<MarketingUnits> = this.constructorRef ?:
                (MarketingUnits::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                        Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java)).also { this.constructorRef = it }
            return localConstructor.newInstance(
                giftCards,
                promoCode,
                mask0,
               /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value: MarketingUnits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written; null values follow the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("gift_cards")
        nullableListOfStringAdapter.toJson(writer, value.giftCards)
        writer.name("promo_code")
        nullableStringAdapter.toJson(writer, value.promoCode)
        writer.endObject()
    }
}
