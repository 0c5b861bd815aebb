/*
 * Reads and writes PromoCode JSON for Moshi, handling eleven snake_case keys. Nine plain strings
 * go through one shared string adapter, and the product_id and product_sku arrays go through a
 * list-of-string adapter. fromJson collects each matched key into a nullable local and skips
 * unknown keys together with their values. Only after the object closes does it construct
 * PromoCode, so absent keys stay null. toJson emits all eleven keys in the same fixed order as
 * options and throws on a null PromoCode.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class PromoCodeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromoCode>() {
    /**
     * Position in this list is the index selectName returns; inserting or reordering a name shifts
     * every later branch in fromJson, so both must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "code",
            "total_discount",
            "order_discount",
            "order_discount_usd",
            "discount_percent",
            "discount_usd",
            "expired_at",
            "operation_id",
            "product_id",
            "product_sku",
            "target_type",
        )

    /**
     * Shared by all nine string fields, including totalDiscount and discountPercent, so discount
     * values are kept as strings here and not parsed into numbers.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    /**
     * Types.newParameterizedType builds the runtime type List<String> so Moshi supplies a
     * collection adapter; both product_id and product_sku use it.
     */
    private val listOfStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "productId",
        )

    override fun fromJson(reader: JsonReader): PromoCode {
        var code: String? = null
        var totalDiscount: String? = null
        var orderDiscount: String? = null
        var orderDiscountUsd: String? = null
        var discountPercent: String? = null
        var discountUsd: String? = null
        var expiredAt: String? = null
        var operationId: String? = null
        var productId: List<String?>? = null
        var productSku: List<String?>? = null
        var targetType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"code":"A","product_sku":["s1","s2"],"foo":true} selects 0 and 9 for the
            // first two keys and -1 for foo, which is skipped, so the result has code "A",
            // productSku ["s1","s2"] and every other field null.
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> totalDiscount = stringAdapter.fromJson(reader)
                2 -> orderDiscount = stringAdapter.fromJson(reader)
                3 -> orderDiscountUsd = stringAdapter.fromJson(reader)
                4 -> discountPercent = stringAdapter.fromJson(reader)
                5 -> discountUsd = stringAdapter.fromJson(reader)
                6 -> expiredAt = stringAdapter.fromJson(reader)
                7 -> operationId = stringAdapter.fromJson(reader)
                8 -> productId = listOfStringAdapter.fromJson(reader)
                9 -> productSku = listOfStringAdapter.fromJson(reader)
                10 -> targetType = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PromoCode(
            code = code,
            totalDiscount = totalDiscount,
            orderDiscount = orderDiscount,
            orderDiscountUsd = orderDiscountUsd,
            discountPercent = discountPercent,
            discountUsd = discountUsd,
            expiredAt = expiredAt,
            operationId = operationId,
            productId = productId,
            productSku = productSku,
            targetType = targetType,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PromoCode?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null; whether such a key survives in the
        // output is left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("total_discount")
        stringAdapter.toJson(writer, value.totalDiscount)

        writer.name("order_discount")
        stringAdapter.toJson(writer, value.orderDiscount)

        writer.name("order_discount_usd")
        stringAdapter.toJson(writer, value.orderDiscountUsd)

        writer.name("discount_percent")
        stringAdapter.toJson(writer, value.discountPercent)

        writer.name("discount_usd")
        stringAdapter.toJson(writer, value.discountUsd)

        writer.name("expired_at")
        stringAdapter.toJson(writer, value.expiredAt)

        writer.name("operation_id")
        stringAdapter.toJson(writer, value.operationId)

        writer.name("product_id")
        listOfStringAdapter.toJson(writer, value.productId)

        writer.name("product_sku")
        listOfStringAdapter.toJson(writer, value.productSku)

        writer.name("target_type")
        stringAdapter.toJson(writer, value.targetType)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PromoCode)"
}
