/*
 * Reads and writes GiftCard JSON objects with three adapters resolved once from the given Moshi:
 * one string adapter shared by nine properties, a boxed integer adapter for the quantity and a
 * list adapter for SKUs. fromJson matches each name to an options index and stores its decoded
 * value; toJson emits all eleven keys in the same order as options.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class GiftCardJsonAdapter(moshi: Moshi) : JsonAdapter<GiftCard>() {
    /**
     * Positions 0 to 10 must stay aligned with the when branches in fromJson; inserting a name
     * shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bonus", "code", "discount",
        "discount_percent", "discount_usd", "expired_at", "operation_id", "product_id",
        "product_qty", "product_sku", "target_type")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bonus")

    /**
     * Uses the boxed Integer type so productQty can stay null rather than defaulting to zero.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "productQty")

    /**
     * Built from a parameterized List<String> type so each SKU element is decoded as a string.
     */
    private val productSkuAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "productSku")

    /**
     * Every property starts null and is set only when its key appears; a key seen twice keeps the
     * last value.
     */
    override fun fromJson(reader: JsonReader): GiftCard {
        var bonus: String? = null
        var code: String? = null
        var discount: String? = null
        var discountPercent: String? = null
        var discountUsd: String? = null
        var expiredAt: String? = null
        var operationId: String? = null
        var productId: String? = null
        var productQty: Int? = null
        var productSku: List<String>? = null
        var targetType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bonus = stringAdapter.fromJson(reader)
                1 -> code = stringAdapter.fromJson(reader)
                2 -> discount = stringAdapter.fromJson(reader)
                3 -> discountPercent = stringAdapter.fromJson(reader)
                4 -> discountUsd = stringAdapter.fromJson(reader)
                5 -> expiredAt = stringAdapter.fromJson(reader)
                6 -> operationId = stringAdapter.fromJson(reader)
                7 -> productId = stringAdapter.fromJson(reader)
                // Quantity is the only numeric field; discounts and bonus go through the string
                // adapter even when they hold numbers.
                8 -> productQty = integerAdapter.fromJson(reader)
                9 -> productSku = productSkuAdapter.fromJson(reader)
                10 -> targetType = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized names, where selectName returns -1, are consumed together with
                    // their values so parsing can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GiftCard(
            bonus = bonus,
            code = code,
            discount = discount,
            discountPercent = discountPercent,
            discountUsd = discountUsd,
            expiredAt = expiredAt,
            operationId = operationId,
            productId = productId,
            productQty = productQty,
            productSku = productSku,
            targetType = targetType
        )
    }

    /**
     * Throws on a null GiftCard; null properties are still named, and whether they appear depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: GiftCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bonus")
        stringAdapter.toJson(writer, value.bonus)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("discount")
        stringAdapter.toJson(writer, value.discount)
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
        writer.name("product_qty")
        integerAdapter.toJson(writer, value.productQty)
        writer.name("product_sku")
        productSkuAdapter.toJson(writer, value.productSku)
        writer.name("target_type")
        stringAdapter.toJson(writer, value.targetType)
        writer.endObject()
    }

    /**
     * Capacity 30 equals the prefix length 21 plus 8 for the type name plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("GiftCard")
        append(')')
    }
}
