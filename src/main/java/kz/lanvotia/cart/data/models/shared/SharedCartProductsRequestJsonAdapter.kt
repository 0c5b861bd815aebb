/*
 * Reads and writes SharedCartProductsRequest as a JSON object holding one string list under items.
 * fromJson fills a nullable local while scanning the object and skips unknown keys. It builds the
 * request only after endObject, so a present null and an absent key fail at different points.
 * toJson writes the list through the same list adapter it reads with.
 */
package kz.lanvotia.cart.data.models.shared

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SharedCartProductsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SharedCartProductsRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("items")

    /**
     * List<String> is built with Types.newParameterizedType so Moshi can look up a list adapter;
     * the "items" argument names the field in Moshi's error messages.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "items"
        )

    override fun fromJson(reader: JsonReader): SharedCartProductsRequest {
        var items: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for items throws at once via unexpectedNull, before the
                // rest of the object is read.
                0 -> items = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If items never appeared, missingProperty throws here; for example {"other":1} is skipped
        // entirely and leaves items null.
        return SharedCartProductsRequest(
            items ?: throw Util.missingProperty(
                "items",
                "items",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: SharedCartProductsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfStringAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SharedCartProductsRequest").append(')')
    }
}
