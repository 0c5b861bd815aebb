/*
 * Converts between JSON and Payment. Reading matches the keys currency, credit, type and card,
 * requires currency and type, and accepts credit and card as nested objects through their own
 * adapters. The mask n2 loses bit 1 when credit appears and bit 3 when card appears. With both
 * present it reaches -11 and the public constructor is called. Otherwise a reflective defaults
 * constructor, cached in constructorRef, gets the mask so the absent fields take their defaults.
 * Writing emits all four keys in order.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Payment>() {
    /**
     * Branch indices 0 to 3 in fromJson follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "currency",
            "credit",
            "type",
            "card",
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")
    /**
     * Unlike stringAdapter, the results of this adapter and the card adapter are not checked for
     * null, so an explicit JSON null is kept as null.
     */
    private val nullableCreditAdapter: JsonAdapter<Payment.Credit> =
        moshi.adapter(Payment.Credit::class.java, emptySet(), "credit")
    private val nullableCardAdapter: JsonAdapter<Payment.Card> =
        moshi.adapter(Payment.Card::class.java, emptySet(), "card")
    @Volatile
    private var constructorRef: Constructor<Payment>? = null

    public override fun fromJson(reader: JsonReader): Payment {
        // A set bit makes the default constructor use that parameter's default value
        var n2 = -1
        var currency: String? =
            null
        var credit: Payment.Credit? = null
        var type: String? = null
        var card: Payment.Card? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currency = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currency", "currency", reader)
                }
                1 -> {
                    credit = nullableCreditAdapter.fromJson(reader)
                    // The bit is cleared even when the value read was null, so an explicit
                    // "credit": null still counts as present.
                    n2 = n2 and -3
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                3 -> {
                    card = nullableCardAdapter.fromJson(reader)
                    // Clears bit 3 (value 8); together with credit this gives -1 & ~2 & ~8 = -11.
                    n2 = n2 and -9
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: currency, type and card without credit give n2 = -1 & -9 = -9, so the else
        // branch runs and credit takes its default.
        if (n2 == -11) {
            return Payment(
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                credit,
                type ?: throw Util.missingProperty("type", "type", reader),
                card,
            )
        } else {
            // Besides the four fields, the lookup names the int mask and the marker type as the
            // last two parameters.
            val constructor: Constructor<Payment> =
                constructorRef
                    ?: Payment::class.java.getDeclaredConstructor(String::class.java, Payment.Credit::class.java, String::class.java, Payment.Card::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            // currency and type still throw missingProperty if absent; only credit and card can
            // fall back to defaults.
            return constructor.newInstance(
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                credit,
                type ?: throw Util.missingProperty("type", "type", reader),
                card,
                n2,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, _value: Payment?) {
        // Null is refused; callers that must write null need nullSafe().
        val value_: Payment =
                _value
                        ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("credit")
        // Credit and card are always written, even when null, so the output always has all four
        // keys.
        nullableCreditAdapter.toJson(writer, value_.credit)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("card")
        nullableCardAdapter.toJson(writer, value_.card)
        writer.endObject()
    }

    public override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("Payment")
        stringBuilder.append(")")
        return stringBuilder.toString()
    }
}
