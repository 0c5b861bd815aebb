/*
 * Converts XProductResponse to and from a JSON object with the keys "brand", "category", "limit"
 * and "sku". Three string fields share one string adapter and limit uses a boxed Int adapter, all
 * built once from Moshi. fromJson fills locals by key index, skips unknown keys and passes the
 * four values to the constructor. toJson writes all four keys in a fixed order.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class XProductResponseJsonAdapter(moshi: Moshi) : JsonAdapter<XProductResponse>() {
    /**
     * Indexes 0 to 3 here drive the branches in fromJson; index 2 is the only field that is not a
     * string.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brand",
        "category",
        "limit",
        "sku"
    )

    /**
     * Shared by brand, category and sku; the "brand" label only names this adapter and does not
     * limit where it is used.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "brand"
    )

    private val limitAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "limit"
    )

    override fun fromJson(reader: JsonReader): XProductResponse {
        var brand: String? = null
        var category: String? = null
        var limit: Int? = null
        var sku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brand = stringAdapter.fromJson(reader)
                1 -> category = stringAdapter.fromJson(reader)
                2 -> limit = limitAdapter.fromJson(reader)
                3 -> sku = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor arguments are positional, so their order must match the class
        // parameters: brand, category, limit, sku.
        return XProductResponse(
            brand,
            category, limit, sku
        )
    }

    override fun toJson(writer: JsonWriter, value_: XProductResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("limit")
        limitAdapter.toJson(writer, value_.limit)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("XProductResponse").append(')')
    }
}
