/*
 * Converts an Order to and from a JSON object holding one "discount" key, whose value goes through
 * the Discount adapter supplied by Moshi. Unknown keys are skipped while reading, and writing
 * always emits the "discount" key.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class OrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Order>() {
    private val options: JsonReader.Options = JsonReader.Options.of("discount")
    /**
     * The Discount adapter is looked up once in the constructor, and every read and write uses it.
     */
    private val discountAdapter: JsonAdapter<Discount?> =
        moshi.adapter(Discount::class.java, emptySet(), "discount")

    override fun fromJson(reader: JsonReader): Order {
        var discount: Discount? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Only "discount" matches, as index 0; any other name gives -1.
            when (reader.selectName(options)) {
                0 -> discount = discountAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }

        reader.endObject()

        // The discount is null when the key is missing.
        return Order(discount = discount)
    }

    override fun toJson(writer: JsonWriter, value: Order?) {
        // A null Order cannot be written by this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("discount")

        discountAdapter.toJson(writer, value.discount)

        writer.endObject()
    }

    /**
     * 27 is the label's length: 21 for the prefix, 5 for "Order" and 1 for ")".
     */
    override fun toString() = buildString(27) {
        append("GeneratedJsonAdapter(Order)")
    }
}
