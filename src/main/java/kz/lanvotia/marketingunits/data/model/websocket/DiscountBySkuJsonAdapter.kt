/*
 * Converts DiscountBySku to and from a JSON object with the keys "active" and "products". The
 * constructor looks up one Moshi adapter per field, and fromJson and toJson reuse them on every
 * call. Reading fills nullable locals in a loop and builds the object only at the end, so absent
 * keys stay null.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

public class DiscountBySkuJsonAdapter(moshi: Moshi) : JsonAdapter<DiscountBySku>() {
    /**
     * Indices here must line up with the when branches in fromJson: "active" is 0 and "products"
     * is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "products")

    private val activeAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "active")

    private val productsAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "products")

    public override fun fromJson(reader: JsonReader): DiscountBySku {
        var active: Boolean? = null

        var products: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> active = activeAdapter.fromJson(reader)

                1 -> products = productsAdapter.fromJson(reader)

                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscountBySku(
            active = active,
            products = products
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DiscountBySku?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("active")
        activeAdapter.toJson(writer, value_.active)
        writer.name("products")
        productsAdapter.toJson(writer, value_.products)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact label length: 21 + 13 + 1 characters.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DiscountBySku").append(')')
    }
}
