/*
 * Serializes DiscountSoftLimit to a JSON object with "amount" and "percentage" and parses it back.
 * The adapters for Int? and Boolean? are resolved once in the constructor, so the Moshi instance
 * passed in must be able to supply both. fromJson expects an object: beginObject and endObject
 * frame the key loop, and the result is built only after the object closes.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

public class DiscountSoftLimitJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountSoftLimit>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "percentage")

    private val amountAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "amount")

    private val percentageAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "percentage")

    /**
     * Example: {"amount":5,"extra":[1]} gives amount 5 and percentage null, and "extra" is
     * skipped.
     */
    public override fun fromJson(reader: JsonReader): DiscountSoftLimit {
        var amount: Int? = null

        var percentage: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader)

                1 -> percentage = percentageAdapter.fromJson(reader)

                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscountSoftLimit(
            amount = amount,
            percentage = percentage
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DiscountSoftLimit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.name("percentage")
        percentageAdapter.toJson(writer, value_.percentage)
        writer.endObject()
    }

    /**
     * 39 = 21 + 17 + 1 characters, the length of the label.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DiscountSoftLimit").append(')')
    }
}
