/*
 * Converts MarketingUnits to and from JSON, handing each value to an adapter the Moshi instance
 * supplies for lists of GiftCard, for PromoCode and for lists of Draw. Both gift card spellings
 * share one list adapter, and both promo code spellings share one PromoCode adapter. fromJson
 * fills each spelling independently and toJson writes all five keys, so both spellings reappear in
 * the output.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class MarketingUnitsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarketingUnits>() {
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("MarketingUnits)")
    }

    /**
     * Index order here must match the when branches: 0 and 1 are the two gift card keys, 2 and 3
     * the two promo code keys, and 4 is draw.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "gift_cards", "giftcards", "promo_code", "promocode", "draw"
)

    private val giftCardsAdapter: JsonAdapter<List<GiftCard>?> = moshi.adapter<List<GiftCard>?>(
        Types.newParameterizedType(List::class.java, GiftCard::class.java),
        emptySet(),
        "giftCards",
    )

    private val promoCodeAdapter: JsonAdapter<PromoCode?> = moshi.adapter<PromoCode?>(
        PromoCode::class.java,
        emptySet(),
        "promoCode",
    )

    private val drawsAdapter: JsonAdapter<List<Draw>?> = moshi.adapter<List<Draw>?>(
        Types.newParameterizedType(List::class.java, Draw::class.java),
        emptySet(),
        "draw",
    )

    override fun toJson(writer: JsonWriter, value: MarketingUnits?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gift_cards")
        giftCardsAdapter.toJson(writer, value.giftCards)
        writer.name("giftcards")
        giftCardsAdapter.toJson(writer, value.giftCardsAlternative)
        writer.name("promo_code")
        promoCodeAdapter.toJson(writer, value.promoCode)
        writer.name("promocode")
        promoCodeAdapter.toJson(writer, value.promocode)
        writer.name("draw")
        drawsAdapter.toJson(writer, value.draw)
        writer.endObject()
    }

    /**
     * Keys are not merged: if both gift_cards and giftcards appear, each lands in its own
     * property, and a repeated identical key keeps only its last value.
     */
    override fun fromJson(reader: JsonReader): MarketingUnits {
        var giftCards: List<GiftCard>? = null

        var giftCardsAlternative: List<GiftCard>? = null

        var promoCode: PromoCode? = null

        var promocode: PromoCode? = null

        var draw: List<Draw>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> giftCards = giftCardsAdapter.fromJson(reader)
                1 -> giftCardsAlternative = giftCardsAdapter.fromJson(reader)
                2 -> promoCode = promoCodeAdapter.fromJson(reader)
                3 -> promocode = promoCodeAdapter.fromJson(reader)
                4 -> draw = drawsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the input leaves its property null, and an empty object yields all
        // five as null.
        return MarketingUnits(
            giftCards = giftCards,
            giftCardsAlternative = giftCardsAlternative,
            promoCode = promoCode,
            promocode = promocode,
            draw = draw,
        )
    }
}
