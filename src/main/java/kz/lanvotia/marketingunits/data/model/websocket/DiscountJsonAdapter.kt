/*
 * Maps Discount to and from a JSON object keyed "amount" and "percentage", using two Moshi field
 * adapters looked up once when this adapter is built. Parsing walks every key, keeps the last
 * value seen for a repeated key and leaves absent keys null. Writing emits both keys in a fixed
 * order.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

public class DiscountJsonAdapter(moshi: Moshi) : JsonAdapter<Discount>() {
    /**
     * Index 0 is amount and index 1 is percentage, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "percentage")

    private val amountAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "amount")

    private val percentageAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "percentage")

    public override fun fromJson(reader: JsonReader): Discount {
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
        return Discount(
            amount = amount,
            percentage = percentage
        )
    }

    /**
     * Fails at once on a null Discount instead of writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: Discount?) {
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
     * Capacity 30 = 21 + 8 + 1, the exact length of the label.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Discount").append(')')
    }
}
