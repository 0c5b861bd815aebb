/*
 * Reads and writes AuthPayload as a JSON object with keys OP and payload. The string and the
 * nested object are handled by adapters obtained from the Moshi instance at construction. fromJson
 * walks the object once, so keys may arrive in any order and unknown keys are skipped. Both fields
 * must be present and non-null, or it throws. toJson rejects a null root value.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class AuthPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthPayload>() {

    /**
     * Index order here is the contract for the when branches in fromJson: 0 means OP, 1 means
     * payload.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("OP", "payload")

    private val opAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "op")

    private val payloadAdapter: JsonAdapter<AuthPayload.PayLoad> =
        moshi.adapter(AuthPayload.PayLoad::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): AuthPayload {
        reader.beginObject()

        var op: String? = null
        var payload: AuthPayload.PayLoad? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> op = opAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "op",
                    "OP",
                    reader
                )
                1 -> payload = payloadAdapter.fromJson(reader) 
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which becomes a missing-property error
        // rather than an unexpected-null one.
        return AuthPayload(
            op = op ?: throw Util.missingProperty("op", "OP", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("OP")
        opAdapter.toJson(writer, value_.op)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthPayload)"
}
