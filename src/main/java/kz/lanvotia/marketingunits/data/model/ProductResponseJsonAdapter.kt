/*
 * Reads and writes ProductResponse as a JSON object with the keys "discount", "multiple" and
 * "products". Each value goes through its own adapter, built once from Moshi in the constructor.
 * fromJson accepts the keys in any order, assigns each by the index selectName reports, skips
 * unknown keys and leaves missing ones null. toJson writes all three keys in a fixed order.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductResponse>() {
    /**
     * Positions 0, 1 and 2 correspond to the when branches in fromJson, so reordering this list
     * means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "discount",
        "multiple",
        "products"
    )

    private val discountResponseAdapter: JsonAdapter<DiscountResponse?> =
        moshi.adapter(DiscountResponse::class.java, emptySet(), "discountResponse")

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be held instead of being
     * forced into a primitive.
     */
    private val multipleAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "multiple"
    )

    /**
     * The parameterized type keeps the element type, so each array element is parsed as an
     * XProductResponse rather than a generic map.
     */
    private val productsAdapter: JsonAdapter<List<XProductResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            XProductResponse::class.java
        ),
        emptySet(), "products"
    )

    override fun fromJson(reader: JsonReader): ProductResponse {
        var discountResponse: DiscountResponse? = null
        var multiple: Boolean? = null
        var products: List<XProductResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is assigned twice, and the last value wins.
            when (reader.selectName(options)) {
                0 -> discountResponse = discountResponseAdapter.fromJson(reader)
                1 -> multiple = multipleAdapter.fromJson(reader)
                2 -> products = productsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductResponse(
            discountResponse, multiple,
            products
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        discountResponseAdapter.toJson(writer, value_.discountResponse)
        writer.name("multiple")
        multipleAdapter.toJson(writer, value_.multiple)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProductResponse").append(')')
    }
}
