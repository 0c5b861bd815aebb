/*
 * Decodes and encodes MarketingUnits1 while honoring its constructor defaults. fromJson records in
 * a bit mask which keys were read, then calls the primary constructor when both appeared, or
 * otherwise the defaults constructor with that mask so missing properties take their declared
 * values. toJson writes both keys unconditionally.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class MarketingUnits1JsonAdapter(moshi: Moshi) : JsonAdapter<MarketingUnits1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gift_cards", "promo_code")

    private val giftCardsAdapter: JsonAdapter<List<GiftCard>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GiftCard::class.java),
            emptySet(), "giftCards")

    private val promoCodeAdapter: JsonAdapter<PromoCode?> =
        moshi.adapter(PromoCode::class.java, emptySet(), "promoCode")

    /**
     * Caches the reflective defaults constructor; concurrent first calls may each look it up, and
     * the volatile write makes the cached one visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<MarketingUnits1>? = null

    override fun fromJson(reader: JsonReader): MarketingUnits1 {
        var giftCards: List<GiftCard>? = null
        var promoCode: PromoCode? = null
        // A bit left set marks a property missing from the JSON, to be filled by its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    giftCards = giftCardsAdapter.fromJson(reader)
                    // Clearing bit 0 records that gift_cards was present.
                    mask = mask and 1.inv()
                }
                1 -> {
                    promoCode = promoCodeAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 and ~1 and ~2 = -4; with only gift_cards present the mask is
        // -2, bit 1 stays set and promoCode takes its default.
        if (mask == -4) {
            return MarketingUnits1(
                giftCards = giftCards,
                promoCode = promoCode
            )
        }
        // The lookup signature is the list, the promo code, the int mask and the marker type that
        // Kotlin's default-arguments constructor takes.
        val localConstructor: Constructor<MarketingUnits1> = this.constructorRef
            ?: MarketingUnits1::class.java.getDeclaredConstructor(List::class.java,
                PromoCode::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
        // The mask tells the constructor which arguments to replace with defaults; the marker
        // argument is passed as null.
        return localConstructor.newInstance(giftCards, promoCode, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MarketingUnits1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gift_cards")
        giftCardsAdapter.toJson(writer, value.giftCards)
        writer.name("promo_code")
        promoCodeAdapter.toJson(writer, value.promoCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MarketingUnits1")
        append(')')
    }
}
