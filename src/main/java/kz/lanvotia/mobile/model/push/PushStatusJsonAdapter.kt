/*
 * Converts between JSON objects and PushStatus values whose four string fields are all required.
 * fromJson reads the object once and maps each key to a field by its position in options, with all
 * four fields sharing one stringAdapter. Nulls are rejected as they are read, and absent keys are
 * rejected after the object closes. toJson writes the same four keys in a fixed order.
 */
package kz.lanvotia.mobile.model.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PushStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushStatus>() {
    /**
     * The order of these names sets the indices that selectName returns, so reordering them
     * without reordering the branches in fromJson would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "destination",
        "end_time",
        "message_id",
        "status"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "destination"
    )

    override fun fromJson(reader: JsonReader): PushStatus {
        var destination: String? = null
        var endTime: String? = null
        var messageId: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws right here, naming both the Kotlin property and the
                // JSON key, instead of waiting for the missing-property checks below.
                0 -> destination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "destination",
                    "destination",
                    reader
                )
                1 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endTime",
                    "end_time",
                    reader
                )
                2 -> messageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "messageId",
                    "message_id",
                    reader
                )
                3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader
                )
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. For example, an object holding only
        // status fails here on destination first, because the checks run in field order.
        if (destination == null) {
            throw Util.missingProperty("destination", "destination", reader)
        }
        if (endTime == null) {
            throw Util.missingProperty("endTime", "end_time", reader)
        }
        if (messageId == null) {
            throw Util.missingProperty("messageId", "message_id", reader)
        }
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        return PushStatus(
            destination = destination,
            endTime = endTime,
            messageId = messageId,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: PushStatus?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("destination")
        stringAdapter.toJson(writer, value.destination)
        writer.name("end_time")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("message_id")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(PushStatus)")
    }
}
