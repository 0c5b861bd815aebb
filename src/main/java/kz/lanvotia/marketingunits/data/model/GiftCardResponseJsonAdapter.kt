/*
 * Parses and writes GiftCardResponse, whose single amount field is required. Reading keeps amount
 * in a nullable local, so a missing key can be told apart and reported once the object ends.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class GiftCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GiftCardResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount")
    /**
     * Int::class.java is the primitive int type, so this adapter does not accept JSON null.
     */
    private val amountAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "amount")


    override fun fromJson(reader: JsonReader): GiftCardResponse {
        var amount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A key that is present but holds null is reported as an unexpected-null error
                    // naming the property and the reader path.
                    amount = this.amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If "amount" never appeared, the local is still null and a missing-property error is
        // thrown; for example {} fails, while {"amount": 500} builds a card with amount 500.
        return GiftCardResponse(amount ?: throw Util.missingProperty("amount", "amount", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GiftCardResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("amount")
        this.amountAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    override fun toString(): String {
        @Suppress("UNCHECKED_CAST")
        return "GeneratedJsonAdapter(" + "GiftCardResponse" + ")"
    }
}
