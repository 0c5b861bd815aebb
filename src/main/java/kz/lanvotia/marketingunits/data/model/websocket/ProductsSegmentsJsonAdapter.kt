/*
 * Reads and writes ProductsSegments, the only type here with a required field. min_product_price
 * goes through the primitive Int adapter, and each value read for it is checked for null. After
 * endObject, a local that is still null means the key never came, and Moshi's missingProperty
 * error is thrown. segments_ids is optional and unknown keys are skipped.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductsSegmentsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsSegments>() {

    private val options: Options = Options.of("min_product_price", "segments_ids")

    /**
     * Int::class.java is the primitive int, unlike the boxed Int used for the optional counts in
     * OrderXJsonAdapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "minProductPrice")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "segmentsIds")

    override fun fromJson(reader: JsonReader): ProductsSegments {
        reader.beginObject()

        // Kept nullable so that a key that was never seen can be told apart from a real value
        // until the check after the loop.
        var minProductPrice: Int? = null
        var segmentsIds: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minProductPrice = intAdapter.fromJson(reader)
                    if (minProductPrice == null) {
                        throw Util.unexpectedNull("minProductPrice", "min_product_price", reader)
                    }
                }

                1 -> segmentsIds = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The elvis fires only when min_product_price was absent: {"segments_ids":"x"} throws
        // here, while {"min_product_price":5} builds ProductsSegments(5, null).
        return ProductsSegments(
            minProductPrice = minProductPrice
                ?: throw Util.missingProperty("minProductPrice", "min_product_price", reader),
            segmentsIds = segmentsIds
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductsSegments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("min_product_price")
        intAdapter.toJson(writer, value.minProductPrice)
        writer.name("segments_ids")
        stringAdapter.toJson(writer, value.segmentsIds)
        writer.endObject()
    }

    /**
     * 38 = 21 prefix characters + 16 for ProductsSegments + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ProductsSegments").append(')')
    }
}
