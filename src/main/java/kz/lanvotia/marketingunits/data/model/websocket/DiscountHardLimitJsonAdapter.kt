/*
 * Reads and writes DiscountHardLimit as a JSON object with "amount" and "percentage" keys. Each
 * field adapter is fetched from Moshi once, at construction, and then reused. fromJson collects
 * values into nullable locals and builds the object after endObject, so missing keys leave null.
 * toJson always writes both names in the same order.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

public class DiscountHardLimitJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountHardLimit>() {
    /**
     * The position in this list is the index that selectName returns, so reordering it without
     * changing the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "percentage")

    private val amountAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "amount")

    private val percentageAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "percentage")

    public override fun fromJson(reader: JsonReader): DiscountHardLimit {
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
        return DiscountHardLimit(
            amount = amount,
            percentage = percentage
        )
    }

    /**
     * A null field is still written through its adapter, and the writer's null setting decides
     * whether that key appears in the output.
     */
    public override fun toJson(writer: JsonWriter, value_: DiscountHardLimit?) {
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
     * Capacity 39 matches the label length: 21 + 17 + 1 characters.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DiscountHardLimit").append(')')
    }
}
