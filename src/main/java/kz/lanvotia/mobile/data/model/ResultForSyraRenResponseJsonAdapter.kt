/*
 * Converts ResultForSyraRenResponse to and from a JSON object of up to three nested parts.
 * fromJson reads each known key with its own Moshi adapter and records the keys it saw in a bit
 * mask. It then calls either the plain constructor or the reflective defaults constructor cached
 * in constructorRef. toJson writes all three keys back in the options order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ResultForSyraRenResponse. The key order in options must match the when indices
 * and the mask bits.
 */
class ResultForSyraRenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResultForSyraRenResponse>() {
    /**
     * Positions 0, 1 and 2 here are the when branches and the mask bits 0x1, 0x2 and 0x4 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bonus_result",
        "cart_result", "product_result")

    /**
     * Each nested type gets its own adapter from the Moshi instance, resolved once when this
     * adapter is built.
     */
    private val bonusResultAdapter: JsonAdapter<BonusForSyraRenResponse?> =
        moshi.adapter(BonusForSyraRenResponse::class.java, emptySet(), "bonusForSyraRenResponse")

    private val cartResultAdapter: JsonAdapter<CartResultForSyraRenResponse?> =
        moshi.adapter(CartResultForSyraRenResponse::class.java, emptySet(), "cartResult")

    private val productResultAdapter: JsonAdapter<ProductResultForSyraRenResponse?> =
        moshi.adapter(ProductResultForSyraRenResponse::class.java, emptySet(), "productResult")

    /**
     * Filled on the first read that misses a key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<ResultForSyraRenResponse>? = null

    /**
     * Yields GeneratedJsonAdapter(ResultForSyraRenResponse), which is 46 characters, within the
     * capacity of 47.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ResultForSyraRenResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ResultForSyraRenResponse {
        var bonusResult: BonusForSyraRenResponse? = null
        var cartResult: CartResultForSyraRenResponse? = null
        var productResult: ProductResultForSyraRenResponse? = null

        // Reading a key clears its bit even when its value is JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and its value are
                    // both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bonusResult = bonusResultAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    cartResult = cartResultAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    productResult = productResultAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means all three bits were cleared, so every key appeared. With only
        // cart_result present the mask is 0xFFFFFFFD, the reflective path runs, and the bonus and
        // product results fall back to their defaults.
        return if (mask == 0xFFFFFFF8.toInt()) {
            ResultForSyraRenResponse(
                bonusResult,
                cartResult,
                productResult
            )
        } else {
            // Arguments follow the declared parameters, then the mask and a null
            // DefaultConstructorMarker.
            @Suppress("UNCHECKED_CAST")
            (constructorRef ?: ResultForSyraRenResponse::class.java.getDeclaredConstructor(
                BonusForSyraRenResponse::class.java, /* bonusForSyraRenResponse */
                CartResultForSyraRenResponse::class.java, /* cartResult */
                ProductResultForSyraRenResponse::class.java, /* productResult */
                Int::class.javaPrimitiveType, /* mask */
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }).newInstance(
                bonusResult,
                cartResult,
                productResult,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ResultForSyraRenResponse?) {
        // Callers that want null written must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bonus_result")
        bonusResultAdapter.toJson(writer, value.bonusForSyraRenResponse)
        writer.name("cart_result")
        cartResultAdapter.toJson(writer, value.cartResult)
        writer.name("product_result")
        productResultAdapter.toJson(writer, value.productResult)
        writer.endObject()
    }
}
