/*
 * Converts JSON objects with the keys quantity, sku, merchant and is_promotion to and from
 * CheckoutInventoryRequest.Product through Moshi. fromJson reads the keys in any order into
 * nullable locals and uses a bit mask to record which of the two defaulted fields, merchant and
 * isPromotion, were present. If both were seen it calls the plain constructor. Otherwise it calls
 * the Kotlin defaults constructor by reflection, so absent fields take their declared defaults,
 * and caches that constructor in a field shared by all calls on this adapter. toJson writes the
 * four keys in one fixed order.
 */
package kz.lanvotia.data.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import kotlin.jvm.internal.DefaultConstructorMarker

class CheckoutInventoryRequest_ProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CheckoutInventoryRequest.Product>() {
    /**
     * The order of these names sets the indexes that selectName returns in fromJson: 0 quantity, 1
     * sku, 2 merchant, 3 is_promotion.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("quantity", "sku", "merchant", "is_promotion")

    /**
     * Uses the boxed Integer type, so a JSON null gives a null quantity instead of failing as a
     * primitive int.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "quantity",
        )

    /**
     * This one adapter reads and writes both sku and merchant.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "sku",
        )

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isPromotion",
        )

    /**
     * Looked up on the first fromJson call that lacks merchant or is_promotion, then reused;
     * volatile so a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructor: Constructor<CheckoutInventoryRequest.Product>? = null

    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(").append("CheckoutInventoryRequest.Product")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CheckoutInventoryRequest.Product {
        var quantity: Int? = null
        var sku: String? = null
        var merchant: String? = null
        var isPromotion: Boolean? = null

        // All bits start set, and a set bit asks the defaults constructor to use that parameter's
        // default. Reading merchant clears bit 2 and reading is_promotion clears bit 3, so -1
        // becomes -5 and then -13.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key is repeated, the later value overwrites the earlier one.
                0 ->
                    quantity = intAdapter.fromJson(reader)

                1 ->
                    sku = stringAdapter.fromJson(reader)

                2 -> {
                    merchant = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }

                3 -> {
                    isPromotion = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
            }
        }
        reader.endObject()
        // -13 means both defaulted parameters (merchant, isPromotion) were present
        return if (mask0 == -13) {
            CheckoutInventoryRequest.Product(
                quantity, sku,
                merchant, isPromotion,
            )
        } else {
            // Reached when a defaulted key is absent. For example, JSON without is_promotion
            // leaves mask0 at -9, with bit 3 still set, so isPromotion gets its default and
            // merchant keeps the value that was read.
            var localConstructor = constructor
            if (localConstructor == null) {
                // The signature matches the four parameters followed by the int mask and the
                // DefaultConstructorMarker that Kotlin adds to constructors with default values.
                localConstructor =
                    CheckoutInventoryRequest.Product::class.java
                        .getDeclaredConstructor(
                            java.lang.Integer::class.java,
                            String::class.java,
                            String::class.java,
                            java.lang.Boolean::class.java,
                            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java,
                        ).also { this.constructor = it }
            }
            // The trailing null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                quantity, sku,
                merchant, isPromotion,
                mask0, null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CheckoutInventoryRequest.Product?,
    ) {
        // A null product is rejected, so callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on each call, and each value is handed to its adapter even when it
        // is null.
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("merchant")
        stringAdapter.toJson(writer, value.merchant)
        writer.name("is_promotion")
        booleanAdapter.toJson(writer, value.isPromotion)
        writer.endObject()
    }
}
