/*
 * Converts ProfileKindResponse to and from a JSON object whose single "type" key is required and
 * non-null. Unknown keys are skipped while reading, and writing emits only "type".
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi [JsonAdapter] for [ProfileKindResponse]. */
public class ProfileKindResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileKindResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    override fun fromJson(reader: JsonReader): ProfileKindResponse {
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once here, so {"type":null} throws unexpectedNull rather
                // than reaching the constructor.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                -1 -> {
                    // Both the name and the value must be skipped so that the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is caught only after the object ends, so {} throws missingProperty.
        return ProfileKindResponse(type ?: throw Util.missingProperty("type", "type", reader))
    }

    override fun toJson(writer: JsonWriter, value: ProfileKindResponse?) {
        if (value == null) {
            throw NullPointerException(
                        "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 41 is the length of "GeneratedJsonAdapter(ProfileKindResponse)".
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ProfileKindResponse").append(')')
        }
}
