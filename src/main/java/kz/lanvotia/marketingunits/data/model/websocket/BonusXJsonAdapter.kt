/*
 * Converts between JSON objects and BonusX values with Moshi, using a boxed Int adapter for amount
 * and a boxed Boolean adapter for percentage. fromJson reads the object once and leaves any
 * missing field null. toJson writes both keys in a fixed order.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BonusXJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BonusX>() {
    /**
     * Each name's position here is its branch number in fromJson: amount is 0 and percentage is 1.
     * Reordering one without the other would put each value in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "percentage")

    private val amountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "amount")

    private val percentageAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "percentage")

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun fromJson(reader: JsonReader): BonusX {
        var amount: Int? = null
        var percentage: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one, because each
                // match simply reassigns the local.
                0 -> amount = amountAdapter.fromJson(reader)
                1 -> percentage = percentageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BonusX(
            amount = amount,
            percentage = percentage
        )
    }

    override fun toJson(writer: JsonWriter, value_: BonusX?) {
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
     * The capacity of 28 is the exact length: 21 for GeneratedJsonAdapter(, 6 for BonusX and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("BonusX").append(')')
    }
}
