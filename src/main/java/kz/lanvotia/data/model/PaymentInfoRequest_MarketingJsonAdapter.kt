/*
 * Converts PaymentInfoRequest.Marketing to and from a JSON object with the keys promo_code and
 * gift_cards, and hands each value to an adapter obtained from the Moshi instance. fromJson
 * records in a bitmask which keys appeared. If both appeared, it calls the two-argument
 * constructor directly. Otherwise it looks up the constructor that fills in defaults once, caches
 * it in constructorRef and calls it with the mask. toJson writes both keys on every call.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentInfoRequest_MarketingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentInfoRequest.Marketing>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the when
     * branches 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promo_code", "gift_cards")

    private val promoCodeAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "promoCode"
    )

    private val giftCardsAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "giftCards"
    )

    @Volatile
    private var constructorRef: Constructor<PaymentInfoRequest.Marketing>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PaymentInfoRequest.Marketing {
        reader.beginObject()
        // Each property that was read clears its bit; set bits select the constructor defaults
        var mask = -1
        var promoCode: String? = null
        var giftCards: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the payload never
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    promoCode = promoCodeAdapter.fromJson(reader)
                    // -2 is all ones except bit 0, so this clears the bit for promoCode; a JSON
                    // null also counts as present and clears it.
                    mask = mask and -2
                }
                1 -> {
                    giftCards = giftCardsAdapter.fromJson(reader)
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 and -2 and -3 = -4, meaning every defaulted parameter was
        // supplied, so no defaults are needed.
        if (mask == -4) {
            return PaymentInfoRequest.Marketing(
                promoCode,
                giftCards
            )
        }
        val localConstructor = constructorRef
        val constructor: Constructor<PaymentInfoRequest.Marketing>? =
        if (localConstructor == null) {
            // The signature is the two properties, an int mask and the marker type; set bits tell
            // the constructor which parameters to replace with their defaults, e.g. only
            // promo_code present gives mask -2, bit 1 still set, so giftCards takes its default.
            val constructor = PaymentInfoRequest.Marketing::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
            constructor
        } else {
            localConstructor
        }
        return constructor!!.newInstance(
            promoCode,
            giftCards,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentInfoRequest.Marketing?) {
        // A top-level null is rejected here; callers that need null must use the nullSafe()
        // wrapper.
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

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("PaymentInfoRequest.Marketing")
        append(')')
    }
}
