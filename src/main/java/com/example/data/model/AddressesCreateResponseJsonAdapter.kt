/*
 * Reads and writes AddressesCreateResponse as a JSON object with Moshi, holding one required
 * string, id. fromJson checks each name against the options table, keeps the last id it sees and
 * skips unknown names. It builds the result only after the object is closed. toJson writes the
 * same single field back.
 */
package com.example.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressesCreateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddressesCreateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    override fun fromJson(reader: JsonReader): AddressesCreateResponse {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value is rejected here with unexpectedNull, so an explicit null id fails
                // differently from an absent one, which missingProperty reports below.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddressesCreateResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, `value`: AddressesCreateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length: 21 prefix characters, 23 for the type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("AddressesCreateResponse").append(')')
        }
}
