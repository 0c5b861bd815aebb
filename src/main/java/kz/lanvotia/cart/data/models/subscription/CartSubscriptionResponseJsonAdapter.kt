/*
 * Converts CartSubscriptionResponse to and from JSON with a single optional products list. Unlike
 * the request adapters, fromJson puts no null check on the value and does not require the key. An
 * empty object {} therefore produces a response whose products is null. Unknown keys are skipped,
 * so extra fields in a response do not break parsing.
 */
package kz.lanvotia.cart.data.models.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class CartSubscriptionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartSubscriptionResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("products")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "products"
        )

    override fun fromJson(reader: JsonReader): CartSubscriptionResponse {
        var products: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No unexpectedNull guard here, matching the nullable products property.
                0 -> products = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key was absent, products is still null at this point and is passed through
        // unchanged.
        return CartSubscriptionResponse(products)
    }

    override fun toJson(writer: JsonWriter, value: CartSubscriptionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        // The possibly null products list is handed to the list adapter as is, with no check here.
        listOfStringAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CartSubscriptionResponse").append(')')
    }
}
