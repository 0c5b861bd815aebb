/*
 * Converts Cascade to and from JSON objects. fromJson matches each key against a fixed name table,
 * reads every known value with one shared string adapter and builds Cascade once the object
 * closes. toJson writes the five keys in a fixed order. Keys missing from the table are skipped,
 * and a key absent from the input leaves that property null.
 */
package kz.lanvotia.domain.models.cartcontent.marketing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class CascadeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cascade>() {
    /**
     * selectName returns the position of the matched name in this list, so the when branches in
     * fromJson rely on 0 for discount through 4 for sku.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount",
        "discount_percent", "discount_usd", "product_id", "sku")

    /**
     * One adapter serves all five properties because each is a String?.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "discount")

    override fun fromJson(reader: JsonReader): Cascade {
        var discount: String? = null
        var discountPercent: String? = null
        var discountUsd: String? = null
        var productId: String? = null
        var sku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> discount = stringAdapter.fromJson(reader)

                1 -> discountPercent = stringAdapter.fromJson(reader)

                2 -> discountUsd = stringAdapter.fromJson(reader)

                3 -> productId = stringAdapter.fromJson(reader)

                4 -> sku = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped so the reader stays aligned on the
                    // next key and an unexpected field does not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Cascade(
            discount = discount,
            discountPercent = discountPercent,
            discountUsd = discountUsd,
            productId = productId,
            sku = sku
        )
    }

    override fun toJson(writer: JsonWriter, value_: Cascade?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even for null properties; whether a null value appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("discount")
        stringAdapter.toJson(writer, value_.discount)
        writer.name("discount_percent")
        stringAdapter.toJson(writer, value_.discountPercent)
        writer.name("discount_usd")
        stringAdapter.toJson(writer, value_.discountUsd)
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of GeneratedJsonAdapter(Cascade): 21 prefix characters, 7
     * for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Cascade")
        append(')')
    }
}
