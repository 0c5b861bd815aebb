/*
 * Reads and writes a media item as a JSON object with the string keys id and type, and skips
 * unknown keys on input.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

    /**
     * One string adapter serves both id and type. The id label only names the field in Moshi's
     * lookup error messages, so sharing the adapter does not change parsing.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "id",
    )

    override fun fromJson(reader: JsonReader): Media {
        var id: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                }

                // Index 1 comes from type being second in options; reordering those keys would
                // swap which variable each value lands in.
                1 -> type = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Media(id, type)
    }

    override fun toJson(writer: JsonWriter, value: Media?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 27 equals the label length: 21 + 5 + 1.
        val builder = StringBuilder(27)
        builder.append("GeneratedJsonAdapter(").append("Media").append(')')
        return builder.toString()
    }
}
