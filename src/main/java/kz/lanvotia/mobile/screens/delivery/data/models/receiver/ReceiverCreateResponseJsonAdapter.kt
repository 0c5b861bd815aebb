/*
 * Reads and writes ReceiverCreateResponse as a one-key JSON object. fromJson takes "id" from
 * anywhere in the object and skips every other key. It fails when id is null or absent, and toJson
 * writes only "id".
 */
package kz.lanvotia.mobile.screens.delivery.data.models.receiver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class ReceiverCreateResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiverCreateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ReceiverCreateResponse {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id fails here with unexpectedNull; an absent id is caught after endObject
                // with missingProperty.
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Any other key is consumed together with its value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReceiverCreateResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReceiverCreateResponse?) {
        // A null value throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ReceiverCreateResponse").append(')')
    }
}
