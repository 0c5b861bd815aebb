/*
 * Converts ServerErrorResponse to and from JSON with keys error and message. For error it hands
 * the reader to Moshi's adapter for ServerErrorBody, which consumes the whole nested object, so
 * the loop here resumes at the next top-level name.
 */
package kz.lanvotia.base.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kotlin.collections.emptySet

public class ServerErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ServerErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error", "message")

    /**
     * Unknown keys inside the nested error object are skipped by that inner adapter, not by the
     * loop in fromJson.
     */
    private val errorAdapter: JsonAdapter<ServerErrorBody?> =
        moshi.adapter(ServerErrorBody::class.java, emptySet(), "error")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    public override fun fromJson(reader: JsonReader): ServerErrorResponse {
        var error: ServerErrorBody? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both a nested object and JSON null are accepted here; for
                // {"error":null,"message":"x"} error stays null and message is "x".
                0 -> error = errorAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The top-level message and error.message are read independently; one being present says
        // nothing of the other.
        return ServerErrorResponse(
            error = error,
            message = message
        )
    }

    public override fun toJson(writer: JsonWriter, value: ServerErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(").append("ServerErrorResponse").append(')') }
    }
}
