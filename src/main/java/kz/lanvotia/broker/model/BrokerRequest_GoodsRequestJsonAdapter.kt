/*
 * Reads and writes one GoodsRequest JSON object with sku, quantity, price and amount, all
 * required. A single Int adapter serves both quantity and price, while amount uses a Long adapter
 * and so can carry totals beyond the Int range. fromJson gathers the four values in any key order
 * and skips unknown keys. It fails on the first null value it meets or, once the object closes, on
 * the first missing key, checked in the order sku, quantity, price, amount.
 */
package kz.lanvotia.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class BrokerRequest_GoodsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<BrokerRequest.GoodsRequest>() {
    /**
     * selectName returns the index of the matched name, so branches 0 to 3 depend on this exact
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sku", "quantity", "price", "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "sku"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "quantity"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(),
        "amount"
    )


    override fun fromJson(reader: JsonReader): BrokerRequest.GoodsRequest? {
        reader.beginObject()
        var sku: String? = null
        var quantity: Int? = null
        var price: Int? = null
        var amount: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sku =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sku", "sku", reader
                    )
                1 -> quantity =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "quantity", "quantity", reader
                    )
                // Price goes through the same Int adapter as quantity. A value above 2147483647,
                // such as 3000000000, cannot be read as an Int and fails, whereas amount would
                // accept it.
                2 -> price =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price", reader
                    )
                3 -> amount =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount",
                        "amount", reader
                    )
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No relation between quantity, price and amount is enforced here. For example, quantity 2
        // and price 500 with amount 999 is built exactly as given.
        @Suppress("UNCHECKED_CAST") return BrokerRequest.GoodsRequest(
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
            quantity = quantity ?: throw Util.missingProperty(
                "quantity",
                "quantity",
                reader
            ),
            price = price ?: throw Util.missingProperty(
                "price",
                "price", reader
            ),
            amount = amount ?: throw Util.missingProperty(
                "amount",
                "amount", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: BrokerRequest.GoodsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("amount")
        longAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("BrokerRequest.GoodsRequest").append(')')
    }
}
