/*
 * Reads and writes BrandInfo as a JSON object with "code" and "title" keys, both handled by one
 * nullable String adapter. Absent keys stay null, so the constructor is called directly without
 * any default handling.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BrandInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrandInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "title")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): BrandInfo {
        var code: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 means a key that is not in options; its name and value are skipped so that
            // unknown fields do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> code = stringAdapter.fromJson(reader)
                // A repeated key overwrites its earlier value, so the last occurrence wins.
                1 -> title = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BrandInfo(
            code = code,
            title = title,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BrandInfo?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * The capacity 31 equals the length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(BrandInfo)") }
}
