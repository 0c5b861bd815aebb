/*
 * Serializes CartSubscriptionRequest as a JSON object with two required keys: categories, a string
 * list, and sku, a string. Reading accepts the keys in any order, because each lands in its own
 * nullable local and the constructor runs only after endObject. Unknown keys are skipped, while a
 * null or missing categories or sku throws. Writing always emits categories first, then sku.
 */
package kz.lanvotia.cart.data.models.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CartSubscriptionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartSubscriptionRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("categories", "sku")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "categories"
        )

    /**
     * A separate String adapter handles sku; the "sku" argument only labels lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sku")

    override fun fromJson(reader: JsonReader): CartSubscriptionRequest {
        var categories: List<String>? = null
        var sku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is categories and 1 is sku, following their order in options; reordering
                // options means updating these branches.
                0 -> categories = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("categories", "categories", reader)
                1 -> sku = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sku", "sku", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an object lacking both reports categories
        // first.
        return CartSubscriptionRequest(
            categories ?: throw Util.missingProperty("categories", "categories", reader),
            sku ?: throw Util.missingProperty("sku", "sku", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CartSubscriptionRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        listOfStringAdapter.toJson(writer, value.categories)
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CartSubscriptionRequest").append(')')
    }
}
