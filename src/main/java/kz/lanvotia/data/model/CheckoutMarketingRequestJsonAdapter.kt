/*
 * Converts CheckoutMarketingRequest to and from JSON and keeps the Kotlin default for gift_cards
 * when that key is absent. fromJson records in a bit mask whether gift_cards was supplied. If it
 * was, fromJson calls the normal constructor. If it was not, it calls the Kotlin default-argument
 * constructor through reflection and passes the mask so the default applies. That constructor is
 * looked up once and then cached.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class CheckoutMarketingRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutMarketingRequest>() {
    /**
     * The order fixes the indices: 0 is promo_code and 1 is gift_cards.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promo_code", "gift_cards")

    private val promoCodeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "promoCode")

    private val giftCardsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "giftCards",
        )

    /**
     * The field is volatile, so a constructor cached by one thread is visible to others;
     * concurrent first calls may each repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CheckoutMarketingRequest>? = null

    override fun fromJson(reader: JsonReader): CheckoutMarketingRequest {
        var promoCode: String? = null
        var giftCards: List<String>? = null
        // -1 has every bit set, meaning every defaultable parameter still takes its default; bit 1
        // (0x2) stands for giftCards, the second parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    promoCode = promoCodeAdapter.fromJson(reader)
                    // A promo_code that is present but null fails here, while an absent promo_code
                    // fails later with missingProperty.
                    if (promoCode == null) {
                        throw Util.unexpectedNull(
                            "promoCode",
                            "promo_code",
                            reader,
                        )
                    }
                }
                1 -> {
                    giftCards = giftCardsAdapter.fromJson(reader)
                    // Clearing bit 1 marks gift_cards as supplied even when its value is JSON
                    // null, so {"gift_cards": null} gives an explicit null instead of the default.
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3: gift_cards was present, so the default-argument constructor is not needed
        return if (mask0 == -3) {
            CheckoutMarketingRequest(
                promoCode = promoCode ?: throw Util.missingProperty("promoCode", "promo_code", reader),
                giftCards = giftCards,
            )
        } else {
            // The parameter types must match the synthetic constructor: the two properties, then
            // the int mask, then the marker type.
            val localConstructor: Constructor<CheckoutMarketingRequest> = this.constructorRef ?:
                CheckoutMarketingRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Example: {"promo_code":"A"} leaves mask0 at -1, so this path runs and the mask makes
            // giftCards take its declared default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                promoCode ?: throw Util.missingProperty("promoCode", "promo_code", reader),
                giftCards,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckoutMarketingRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promo_code")
        promoCodeAdapter.toJson(writer, value.promoCode)
        writer.name("gift_cards")
        giftCardsAdapter.toJson(writer, value.giftCards)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CheckoutMarketingRequest").append(')')
    }
}
