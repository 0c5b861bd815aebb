/*
 * Reads and writes PreOrderDetails.Product as a JSON object with price, quantity and sku, all
 * optional and nullable. Unknown keys are skipped and missing ones stay null. toJson always writes
 * all three names in that order.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class PreOrderDetails_ProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PreOrderDetails.Product>() {
    private val options: JsonReader.Options = JsonReader.Options.of("price", "quantity", "sku")

    /**
     * One boxed-Int adapter serves both price and quantity, so a JSON null reads as null instead
     * of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "price")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "sku")

    /**
     * No key is required: an empty object {} yields Product(price = null, quantity = null, sku =
     * null). A repeated key keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): PreOrderDetails.Product {
        var price: Int? = null
        var quantity: Int? = null
        var sku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = nullableIntAdapter.fromJson(reader)
                1 -> quantity = nullableIntAdapter.fromJson(reader)
                2 -> sku = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreOrderDetails.Product(
            price = price,
            quantity = quantity,
            sku = sku
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PreOrderDetails.Product?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        nullableIntAdapter.toJson(writer, value_.price)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }

    /**
     * 45 is the exact length of GeneratedJsonAdapter(PreOrderDetails.Product): 21 + 23 + 1.
     */
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("PreOrderDetails.Product").append(')') }
}
