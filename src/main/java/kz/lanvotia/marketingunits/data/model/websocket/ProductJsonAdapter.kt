/*
 * Converts Product to and from a JSON object with the keys discount, multiple and products. Each
 * key has its own adapter. The Discount adapter is whatever Moshi resolves for that type, multiple
 * uses the boxed Boolean, and products is a plain string. Unknown keys are skipped and missing
 * ones stay null. toJson writes the three keys in the same order they appear in options.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {

    private val options = Options.of("discount", "multiple", "products")
    private val discountAdapter = moshi.adapter<Discount?>(Discount::class.java, emptySet(), "discount")
    /**
     * javaObjectType selects java.lang.Boolean rather than the primitive, which is what lets a
     * JSON null for multiple come back as null.
     */
    private val booleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "multiple")
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "products")

    override fun fromJson(reader: JsonReader): Product {
        reader.beginObject()

        var discount: Discount? = null
        var multiple: Boolean? = null
        var products: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> discount = discountAdapter.fromJson(reader)
                1 -> multiple = booleanAdapter.fromJson(reader)
                // products is kept as one string, not split; whatever text the key holds is passed
                // through unchanged.
                2 -> products = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Product(discount = discount, multiple = multiple, products = products)
    }

    override fun toJson(writer: JsonWriter, value: Product?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("discount")
        discountAdapter.toJson(writer, value.discount)
        writer.name("multiple")
        booleanAdapter.toJson(writer, value.multiple)
        writer.name("products")
        stringAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    /**
     * 29 = 21 prefix characters + 7 for Product + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Product").append(')')
    }
}
