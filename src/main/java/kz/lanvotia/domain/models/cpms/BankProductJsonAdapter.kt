/*
 * Reads and writes BankProduct as a JSON object with the keys months and products. fromJson
 * gathers both into locals and requires products to be present and non-null; otherwise it throws
 * Moshi's data errors. toJson always writes both keys.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BankProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankProduct>() {

    /**
     * selectName returns 0 for months and 1 for products.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("months", "products")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "months"
    )
    private val productListAdapter: JsonAdapter<List<Product>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Product::class.java), emptySet(), "products"
    )

    override fun fromJson(reader: JsonReader): BankProduct? {
        reader.beginObject()
        var months: Int? = null
        var products: List<Product>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> months = integerAdapter.fromJson(reader)
                // A products key whose value the list adapter turns into null fails at once with
                // unexpectedNull, which names both the Kotlin property and the JSON key.
                1 -> products = productListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("products", "products", reader)
                -1 -> {
                    // Unknown key: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A products key that never appeared is reported here by missingProperty, while months may
        // stay null. For example, {"months": 12} fails, and {"products": []} gives a null months
        // with an empty list.
        return BankProduct(
            months, products
                ?: throw Util.missingProperty("products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BankProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("months")
        integerAdapter.toJson(writer, value_.months)
        writer.name("products")
        productListAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(33) { append("GeneratedJsonAdapter(BankProduct)") }
    }
}
