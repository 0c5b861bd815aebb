/*
 * Maps ProductInfo to and from a JSON object with the keys amount, price, sku and quantity. When
 * reading, each field goes into a nullable local, and ProductInfo is built only after the object
 * closes. A JSON null fails at once through unexpectedNull. A key that is absent fails at
 * construction through missingProperty. Writing always emits all four keys in this fixed order.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductInfo>() {
    override fun toString(): String =
            buildString(33) { append("GeneratedJsonAdapter(").append("ProductInfo").append(')') }

    /**
     * The position of each name sets the index that selectName returns: 0 amount, 1 price, 2 sku,
     * 3 quantity. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("amount", "price", "sku", "quantity")

    /**
     * The amount, price and quantity fields all share this one Int adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "sku")

    override fun fromJson(reader: JsonReader): ProductInfo {
        var amount: Int? = null
        var price: Int? = null
        var sku: String? = null
        var quantity: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value throws here, before the remaining keys are read.
                0 -> amount = intAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount",
                        reader)
                1 -> price = intAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price",
                        reader)
                2 -> sku = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sku", "sku",
                        reader)
                3 -> quantity = intAdapter.fromJson(reader) ?: throw unexpectedNull("quantity",
                        "quantity", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well, so the next hasNext and selectName start at
                    // the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, because each branch overwrites the local. For
        // example, {"amount":1,"amount":5,...} gives amount 5.
        return ProductInfo(
                amount = amount ?: throw missingProperty("amount", "amount", reader),
                price = price ?: throw missingProperty("price", "price", reader),
                sku = sku ?: throw missingProperty("sku", "sku", reader),
                quantity = quantity ?: throw missingProperty("quantity", "quantity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductInfo?) {
        // This adapter does not write null, so a nullable ProductInfo has to go through
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        intAdapter.toJson(writer, value_.amount)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }
}
