/*
 * Converts SharedCartProductsResponse to and from JSON, where products is a required, non-null
 * list. Parsing scans every key of the object. It hands the products array to a list adapter
 * obtained from the supplied Moshi instance and discards other keys. Each ProductCC element is
 * handled by whatever adapter Moshi resolves for that type; this class checks only that the list
 * itself is present and not null.
 */
package kz.lanvotia.cart.data.models.shared

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.products.ProductCC
import com.squareup.moshi.internal.Util

class SharedCartProductsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SharedCartProductsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("products")

    /**
     * Moshi resolves this adapter once, when the adapter is constructed, and it is reused for
     * every read and write.
     */
    private val listOfProductCCAdapter: JsonAdapter<List<ProductCC>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductCC::class.java
            ), emptySet(), "products"
        )

    override fun fromJson(reader: JsonReader): SharedCartProductsResponse {
        var products: List<ProductCC>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null list is rejected immediately; an empty array [] passes the check and
                // yields an empty product list.
                0 -> products = listOfProductCCAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("products", "products", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with products still null means the key never appeared, so missingProperty
        // throws.
        return SharedCartProductsResponse(
            products ?: throw Util.missingProperty(
                "products",
                "products",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: SharedCartProductsResponse?) {
        // Writing a null response throws instead of emitting JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfProductCCAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SharedCartProductsResponse").append(')')
    }
}
