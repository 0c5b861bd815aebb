/*
 * Maps KaspiUrlResponse to and from a JSON object with one optional key, link. Reading ignores
 * every other key and returns a response whose link is null when the key is missing or null.
 * Writing puts out the link name followed by its value.
 */
package kz.lanvotia.broker.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class KaspiUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KaspiUrlResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("link")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "link"
    )

    /**
     * 38 matches the length of GeneratedJsonAdapter(KaspiUrlResponse): 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("KaspiUrlResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): KaspiUrlResponse {
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated link key keeps the last value read, and a JSON null simply leaves
                // link null.
                0 -> link = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return KaspiUrlResponse(
            link = link
        )
    }

    override fun toJson(writer: JsonWriter, value: KaspiUrlResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
