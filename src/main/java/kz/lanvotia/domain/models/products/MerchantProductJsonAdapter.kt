/*
 * Converts MerchantProduct to and from a JSON object with two optional string keys, code and name.
 * fromJson streams the object's members, matches each key against options by index and hands the
 * value to one shared string adapter, while toJson writes both keys in a fixed order. Missing,
 * null or unknown keys never fail the read; they leave the property null or are skipped.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MerchantProduct>() {
    /**
     * The position of each name here is the branch number in fromJson's when, so reordering the
     * names silently swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): MerchantProduct {
        reader.beginObject()
        var code: String? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return MerchantProduct(
            code = code,
            name = name,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MerchantProduct?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("MerchantProduct").append(')')
        }
}
