/*
 * Converts MarketingProductRequest to and from a JSON object with four optional keys. fromJson
 * reads values into nullable locals, matches names by their position in the option table and
 * ignores unknown keys. toJson writes the four fields in table order.
 */
package kz.lanvotia.marketingunits.data.model.marketing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class MarketingProductRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingProductRequest>() {

    /**
     * Each name's index here must match its branch number in fromJson: brand 0, categories 1, qty
     * 2, sku 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brand", "categories", "qty", "sku")

    /**
     * Shared by brand and sku, which are both plain nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brand")

    /**
     * The parameterized List<String> type makes each category element decode as a string, so
     * ["a","b"] gives a two-item list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categories")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "qty")

    override fun fromJson(reader: JsonReader): MarketingProductRequest {
        var brand: String? = null
        var categories: List<String>? = null
        var qty: Int? = null
        var sku: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> brand = stringAdapter.fromJson(reader)
                1 -> categories = listOfStringAdapter.fromJson(reader)
                // qty uses the boxed Integer adapter, so a JSON null leaves it null instead of
                // throwing.
                2 -> qty = intAdapter.fromJson(reader)
                3 -> sku = stringAdapter.fromJson(reader)
                -1 -> {
                    // For {"sku":"X1","color":"red"} the color key gets -1 and is skipped, leaving
                    // only sku set.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MarketingProductRequest(
            brand = brand,
            categories = categories,
            qty = qty,
            sku = sku
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingProductRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("categories")
        listOfStringAdapter.toJson(writer, value.categories)
        writer.name("qty")
        intAdapter.toJson(writer, value.qty)
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingProductRequest)"
}
