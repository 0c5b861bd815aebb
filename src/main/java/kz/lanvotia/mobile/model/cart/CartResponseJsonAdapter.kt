/*
 * Converts CartResponse to and from JSON for Moshi and requires the Cart key. fromJson stores the
 * decoded cart in a nullable local and checks it twice: a JSON null fails at once, and an absent
 * key fails after the object ends.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kz.lanvotia.domain.models.cart.Cart
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CartResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Cart")

    private val cartAdapter: JsonAdapter<Cart> = moshi.adapter(Cart::class.java, setOf<Annotation>(),
        "cart")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("CartResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CartResponse {
        var cart: Cart? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cart = cartAdapter.fromJson(reader)
                    // An explicit null for Cart throws Moshi's unexpected-null error, naming both
                    // the property and the key.
                    if (cart == null) {
                        throw unexpectedNull("cart",
                            "Cart", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, cart is still null here and a missing-property error is
        // thrown, so no CartResponse is built without a cart.
        return CartResponse(
            cart = cart ?: throw missingProperty("cart", "Cart", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CartResponse?) {
        // Null values are refused; wrap the adapter with nullSafe to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Cart")
        cartAdapter.toJson(writer, value.cart)
        writer.endObject()
    }
}
