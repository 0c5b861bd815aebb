/*
 * Converts between ComplementaryBrandInfo and a JSON object with the keys "code" and "title", both
 * read and written through one shared String adapter. Unknown keys are skipped, and a missing key
 * leaves its property null.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductsComplementaryResponse_ComplementaryBrandInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductsComplementaryResponse.ComplementaryBrandInfo>() {

    private val options = JsonReader.Options.of("code", "title")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ProductsComplementaryResponse.ComplementaryBrandInfo {
        reader.beginObject()
        var code: String? = null
        var title: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> code = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ProductsComplementaryResponse.ComplementaryBrandInfo(
            code = code,
            title = title
        )
    }

    /**
     * A null value throws, so nullable contexts need the nullSafe() wrapper. Both keys are always
     * passed to the writer, even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value: ProductsComplementaryResponse.ComplementaryBrandInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code"); stringAdapter.toJson(writer, value.code)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(74) { append("GeneratedJsonAdapter(ProductsComplementaryResponse.ComplementaryBrandInfo)") }
    }
}
