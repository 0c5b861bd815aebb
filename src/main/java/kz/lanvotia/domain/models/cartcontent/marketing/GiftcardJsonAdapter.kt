/*
 * Reads and writes Giftcard JSON objects. fromJson walks the object's keys and maps each through
 * the name table to a branch. That branch fills a local using the string, Cascade-list or
 * ProductCC-list adapter. After endObject, Giftcard is built from the ten locals. toJson emits the
 * same ten keys in table order and hands list elements to the adapters Moshi supplies for each
 * element type. Absent keys stay null and unknown keys are skipped.
 */
package kz.lanvotia.domain.models.cartcontent.marketing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.products.ProductCC
import kotlin.collections.emptySet

class GiftcardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Giftcard>() {
    /**
     * selectName returns positions in this list, so index 1 must stay cascade and index 7 must
     * stay products to match the when branches. Reordering names without also changing the
     * branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bonus", "cascade", "code",
        "expires", "operation_id", "order_discount", "order_discount_usd", "products",
        "total_discount", "total_discount_usd")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "bonus")

    /**
     * Built from a parameterized List<Cascade> type so Moshi produces a collection adapter that
     * delegates each element to the Cascade adapter.
     */
    private val cascadeListAdapter: JsonAdapter<List<Cascade>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Cascade::class.java), emptySet(),
        "cascade")

    /**
     * The same list pattern, with ProductCC as the element type.
     */
    private val productListAdapter: JsonAdapter<List<ProductCC>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java),
        emptySet(), "products")

    override fun fromJson(reader: JsonReader): Giftcard {
        var bonus: String? = null
        var cascade: List<Cascade>? = null
        var code: String? = null
        var expires: String? = null
        var operationId: String? = null
        var orderDiscount: String? = null
        var orderDiscountUsd: String? = null
        var products: List<ProductCC>? = null
        var totalDiscount: String? = null
        var totalDiscountUsd: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"code":"X","extra":1} sets only code: "extra" yields -1 and is
            // skipped, so the other nine properties stay null.
            when (reader.selectName(options)) {
                0 -> bonus = stringAdapter.fromJson(reader)

                1 -> cascade = cascadeListAdapter.fromJson(reader)

                2 -> code = stringAdapter.fromJson(reader)

                3 -> expires = stringAdapter.fromJson(reader)

                4 -> operationId = stringAdapter.fromJson(reader)

                5 -> orderDiscount = stringAdapter.fromJson(reader)

                6 -> orderDiscountUsd = stringAdapter.fromJson(reader)

                7 -> products = productListAdapter.fromJson(reader)

                8 -> totalDiscount = stringAdapter.fromJson(reader)

                9 -> totalDiscountUsd = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the object is fully consumed before the caller
        // continues reading the enclosing JSON.
        reader.endObject()
        return Giftcard(
            bonus = bonus,
            cascade = cascade,
            code = code,
            expires = expires,
            operationId = operationId,
            orderDiscount = orderDiscount,
            orderDiscountUsd = orderDiscountUsd,
            products = products,
            totalDiscount = totalDiscount,
            totalDiscountUsd = totalDiscountUsd
        )
    }

    override fun toJson(writer: JsonWriter, value_: Giftcard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table; null values follow the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("bonus")
        stringAdapter.toJson(writer, value_.bonus)
        writer.name("cascade")
        cascadeListAdapter.toJson(writer, value_.cascade)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("expires")
        stringAdapter.toJson(writer, value_.expires)
        writer.name("operation_id")
        stringAdapter.toJson(writer, value_.operationId)
        writer.name("order_discount")
        stringAdapter.toJson(writer, value_.orderDiscount)
        writer.name("order_discount_usd")
        stringAdapter.toJson(writer, value_.orderDiscountUsd)
        writer.name("products")
        productListAdapter.toJson(writer, value_.products)
        writer.name("total_discount")
        stringAdapter.toJson(writer, value_.totalDiscount)
        writer.name("total_discount_usd")
        stringAdapter.toJson(writer, value_.totalDiscountUsd)
        writer.endObject()
    }

    /**
     * 30 is the prefix's 21 characters, plus 8 for Giftcard, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("Giftcard")
        append(')')
    }
}
