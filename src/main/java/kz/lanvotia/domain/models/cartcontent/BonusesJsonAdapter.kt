/*
 * Converts Bonuses to and from JSON by hand, reading an object key by key and writing both keys
 * back in a fixed order.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BonusesJsonAdapter(moshi: Moshi) : JsonAdapter<Bonuses>() {
    /**
     * Positions here are the numbers matched in fromJson: 0 is amount and 1 is amount_usd.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "amount_usd")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "amount")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "amountUsd")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Bonuses").append(')')
    }

    override fun fromJson(reader: JsonReader): Bonuses {
        var amount: Int? = null
        var amountUsd: String? = null
        reader.beginObject()
        // Keys may arrive in any order; a key seen twice keeps its last value, and a missing key
        // leaves its property null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = integerAdapter.fromJson(reader)
                }

                1 -> {
                    amountUsd = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Names outside the options table give -1 and are consumed together with their
                    // value, so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Bonuses(amount, amountUsd)
    }

    override fun toJson(writer: JsonWriter, value: Bonuses?) {
        // A null Bonuses is rejected with an exception; null fields inside a non-null Bonuses are
        // handed on to the inner adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        integerAdapter.toJson(writer, value.amount)
        writer.name("amount_usd")
        stringAdapter.toJson(writer, value.amountUsd)
        writer.endObject()
    }
}
