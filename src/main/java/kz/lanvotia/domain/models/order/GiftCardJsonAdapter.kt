/*
 * Converts GiftCard to and from a JSON object with ten keys. fromJson matches each name against
 * the options table and sends nine of them through one shared String adapter and product_sku
 * through a List<String> adapter. It then calls the GiftCard constructor with whatever it
 * collected, and toJson writes all ten keys in the same fixed order.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class GiftCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GiftCard>() {
    /**
     * Capacity 30 matches the label exactly: 21 prefix characters plus 9 for the type name and
     * closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("GiftCard)")
    }

    /**
     * The index in this list is what selectName returns, and index 8 is product_sku, the only key
     * read with the list adapter. Inserting a key here shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "discount", "total_discount", "discount_percent", "discount_usd", "expired_at", "operation_id", "product_id", "product_sku", "target_type"
)

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "code",
    )

    /**
     * Built from a parameterized List<String> type, so Moshi supplies a list adapter that converts
     * each element as a String.
     */
    private val productSkuAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "productSku",
    )

    override fun toJson(writer: JsonWriter, value: GiftCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("discount")
        stringAdapter.toJson(writer, value.discount)
        writer.name("total_discount")
        stringAdapter.toJson(writer, value.totalDiscount)
        writer.name("discount_percent")
        stringAdapter.toJson(writer, value.discountPercent)
        writer.name("discount_usd")
        stringAdapter.toJson(writer, value.discountUsd)
        writer.name("expired_at")
        stringAdapter.toJson(writer, value.expiredAt)
        writer.name("operation_id")
        stringAdapter.toJson(writer, value.operationId)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("product_sku")
        productSkuAdapter.toJson(writer, value.productSku)
        writer.name("target_type")
        stringAdapter.toJson(writer, value.targetType)
        writer.endObject()
    }

    /**
     * Each local stays null unless its key appears. A repeated key overwrites the earlier value,
     * and an empty object yields a GiftCard with every field null.
     */
    override fun fromJson(reader: JsonReader): GiftCard {
        var code: String? = null

        var discount: String? = null

        var totalDiscount: String? = null

        var discountPercent: String? = null

        var discountUsd: String? = null

        var expiredAt: String? = null

        var operationId: String? = null

        var productId: String? = null

        var productSku: List<String>? = null

        var targetType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> discount = stringAdapter.fromJson(reader)
                2 -> totalDiscount = stringAdapter.fromJson(reader)
                3 -> discountPercent = stringAdapter.fromJson(reader)
                4 -> discountUsd = stringAdapter.fromJson(reader)
                5 -> expiredAt = stringAdapter.fromJson(reader)
                6 -> operationId = stringAdapter.fromJson(reader)
                7 -> productId = stringAdapter.fromJson(reader)
                8 -> productSku = productSkuAdapter.fromJson(reader)
                9 -> targetType = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested arrays or objects, so unknown keys of any
                    // shape are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // GiftCard has no defaults, so the constructor is called directly with no mask, unlike in
        // the Draw adapter.
        return GiftCard(
            code = code,
            discount = discount,
            totalDiscount = totalDiscount,
            discountPercent = discountPercent,
            discountUsd = discountUsd,
            expiredAt = expiredAt,
            operationId = operationId,
            productId = productId,
            productSku = productSku,
            targetType = targetType,
        )
    }
}
