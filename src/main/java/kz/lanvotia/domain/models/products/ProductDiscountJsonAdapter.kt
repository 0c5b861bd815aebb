/*
 * Maps ProductDiscount to a JSON object with three optional keys: discount and discount_usd as
 * strings and discount_percent as an integer. Each key read lands in a nullable local and unknown
 * keys are skipped. No key is required, so {} yields a discount whose fields are all null. toJson
 * writes the three keys back in declaration order.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductDiscountJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductDiscount>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "discount",
            "discount_percent",
            "discount_usd",
        )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "discount")
    /**
     * javaObjectType asks for the boxed Integer adapter, which reads a JSON null as null instead
     * of failing the way the primitive int adapter would.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "discountPercent")

    override fun fromJson(reader: JsonReader): ProductDiscount {
        reader.beginObject()
        var discount: String? = null
        var discountPercent: Int? = null
        var discountUsd: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // stringAdapter serves both discount and discount_usd; the field name passed when
                // creating it only labels error messages.
                0 -> discount = stringAdapter.fromJson(reader)
                1 -> discountPercent = integerAdapter.fromJson(reader)
                2 -> discountUsd = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ProductDiscount(
            discount = discount,
            discountPercent = discountPercent,
            discountUsd = discountUsd,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProductDiscount?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("discount")
        stringAdapter.toJson(writer, value.discount)
        writer.name("discount_percent")
        integerAdapter.toJson(writer, value.discountPercent)
        writer.name("discount_usd")
        stringAdapter.toJson(writer, value.discountUsd)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("ProductDiscount").append(')')
        }
}
