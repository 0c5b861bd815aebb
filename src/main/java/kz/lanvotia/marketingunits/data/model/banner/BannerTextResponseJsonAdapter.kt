/*
 * Converts BannerTextResponse to and from a JSON object with one optional string key. Reading
 * walks the object key by key, matching each name against a prepared option table, and writing
 * emits the single field.
 */
package kz.lanvotia.marketingunits.data.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BannerTextResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerTextResponse>() {

    /**
     * selectName returns index 0 of this table for "text" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): BannerTextResponse {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "text" key overwrites the earlier value, so the last one wins.
                0 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped, so {"text":"Hi","x":1} yields text "Hi".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BannerTextResponse(text = text)
    }

    override fun toJson(writer: JsonWriter, value: BannerTextResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannerTextResponse)"
}
