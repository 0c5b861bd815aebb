/*
 * Reads and writes SpecialPrice as a JSON object with the keys active, multiple and products.
 * fromJson collects the values by option index and constructs the data class after endObject,
 * skipping any other key. toJson emits all three keys in the same order as options.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SpecialPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpecialPrice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("active", "multiple", "products")
  
    /**
     * Boolean::class.javaObjectType requests the boxed Boolean so the adapter's type can hold
     * null; this one adapter also reads and writes the multiple field.
     */
    private val activeAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "active")
  
    private val productsAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "products")
  
    public override fun fromJson(reader: JsonReader): SpecialPrice {
        var active: Boolean? = null
        var multiple: Boolean? = null
        var products: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> active = this.activeAdapter.fromJson(reader)
                1 -> multiple = this.activeAdapter.fromJson(reader)
                2 -> products = this.productsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched names are not consumed by selectName, so the name and its value
                    // are both skipped to keep the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpecialPrice(
            active = active,
            multiple = multiple,
            products = products
        )
    }

    public override fun toJson(writer: JsonWriter, value: SpecialPrice?) {
        // Only a non-null SpecialPrice can be written here; callers that need to write null use
        // the nullSafe() wrapper the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        this.activeAdapter.toJson(writer, value.active)
        writer.name("multiple")
        this.activeAdapter.toJson(writer, value.multiple)
        writer.name("products")
        this.productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 12
     * for SpecialPrice and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SpecialPrice").append(')')
    }
}
