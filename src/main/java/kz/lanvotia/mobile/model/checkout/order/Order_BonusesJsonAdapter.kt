/*
 * Reads and writes Order.Bonuses JSON with a two-bit mask, one bit per defaulted property. When
 * both keys are present it calls the constructor directly; otherwise it uses a cached
 * default-arguments constructor, so missing keys get amount 0 and amountUsd null. The constructor
 * is looked up on the first such call and reused afterwards.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import kz.lanvotia.mobile.model.checkout.order.Order.Bonuses
import com.squareup.moshi.internal.Util

class Order_BonusesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Bonuses>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount", "amount_usd")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "amountUsd")

    @Volatile
    private var constructorCache: Constructor<Bonuses>? = null

    override fun fromJson(reader: JsonReader): Bonuses {
        // Only a placeholder: if "amount" is absent, bit 0 stays set and the constructor applies
        // its own default.
        var amount: Int = 0 // default = 0
        var amountUsd: String? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // amount is a non-null Int, so "amount": null is rejected.
                    amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask = mask and -2
                }
                1 -> {
                    // A JSON null is accepted and clears the bit, giving null.
                    amountUsd = stringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 is ~3, meaning bits 0 and 1 are both cleared.
        if (mask == -4) { // -4: заданы и amount, и amount_usd
            return Bonuses(amount, amountUsd)
        }

        // Example: {"amount":5} leaves mask -2, so bit 1 tells the constructor to default
        // amountUsd to null. That differs from the "0.0" Order uses when the whole bonuses key is
        // missing.
        var ctor = constructorCache
        if (ctor == null) {
            ctor = Bonuses::class.java.getDeclaredConstructor(
                Integer.TYPE,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
        }

        // Arguments follow the lookup order: values, then the mask, then null for the marker.
        return ctor.newInstance(amount, amountUsd, mask, null)
    }

    /**
     * A null Bonuses is refused; both keys are always written, with amount as a number.
     */
    override fun toJson(writer: JsonWriter, value_: Bonuses?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("amount_usd")
        stringAdapter.toJson(writer, value_.amountUsd)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(Order.Bonuses)") }
    }
}
