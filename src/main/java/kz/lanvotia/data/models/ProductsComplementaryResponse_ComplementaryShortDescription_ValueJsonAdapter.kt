/*
 * Reads and writes the two-field Value entries of a ComplementaryShortDescription with Moshi,
 * mapping the JSON keys "code" and "value_ru" to code and valueRu.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ProductsComplementaryResponse_ComplementaryShortDescription_ValueJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductsComplementaryResponse.ComplementaryShortDescription.Value>() {
    /**
     * Index 0 is code and index 1 is value_ru, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "value_ru")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ProductsComplementaryResponse.ComplementaryShortDescription.Value {
        // Both fields start null, so a missing key leaves its field null, and any other key is
        // skipped along with its whole value.
        var code: String? = null
        var valueRu: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> code = this.stringAdapter.fromJson(reader)
                1 -> valueRu = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductsComplementaryResponse.ComplementaryShortDescription.Value(code, valueRu)
    }

    override fun toJson(writer: JsonWriter, value_: ProductsComplementaryResponse.ComplementaryShortDescription.Value?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and both are written even when null.
        writer.beginObject()
        writer.name("code")
        this.stringAdapter.toJson(writer, value_.code)
        writer.name("value_ru")
        this.stringAdapter.toJson(writer, value_.valueRu)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(ProductsComplementaryResponse.ComplementaryShortDescription.Value)"
        // 87 is the label's length: the 81 characters of the parent adapter's label plus 6 for
        // ".Value".
        return buildString(87) { append(sb) }
    }
}
