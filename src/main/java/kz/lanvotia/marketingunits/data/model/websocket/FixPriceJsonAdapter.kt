/*
 * Converts a FixPrice to and from a JSON object with the keys "active" and "products". Reading
 * walks the object's keys, fills local nullable variables and builds the FixPrice at the end;
 * writing emits both keys in a fixed order.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class FixPriceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FixPrice>() {
    /**
     * selectName returns the position of a matching key in this list, so 0 is "active" and 1 is
     * "products"; reordering these strings means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "products")

    private val activeAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "active")

    private val productsAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "products")

    override fun fromJson(reader: JsonReader): FixPrice {
        var active: Boolean? = null
        var products: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> active = activeAdapter.fromJson(reader)
                1 -> products = productsAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }

        }

        reader.endObject()

        // A key absent from the input leaves its field null, and a repeated key keeps its last
        // value.
        return FixPrice(
            products = products,
            active = active,
        )
    }

    override fun toJson(writer: JsonWriter, value: FixPrice?) {
        // Null must be handled by the caller, for example through the nullSafe() wrapper named in
        // the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("active")

        activeAdapter.toJson(writer, value.active)

        writer.name("products")

        productsAdapter.toJson(writer, value.products)

        writer.endObject()
    }

    override fun toString() = buildString(30) {
        append("GeneratedJsonAdapter(FixPrice)")
    }
}
