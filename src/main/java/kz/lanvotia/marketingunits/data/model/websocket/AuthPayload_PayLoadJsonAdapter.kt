/*
 * Converts AuthPayload.PayLoad to and from a one-key JSON object holding token. fromJson skips
 * extra keys but throws when token is absent or explicitly null. toJson writes the single key and
 * refuses a null PayLoad instead of emitting JSON null.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class AuthPayload_PayLoadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthPayload.PayLoad>() {

    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): AuthPayload.PayLoad {
        reader.beginObject()

        var token: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null token fails here at once, while a repeated token key simply
                // overwrites the earlier value.
                0 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token",
                    "token",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthPayload.PayLoad(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthPayload.PayLoad?) {
        // Callers that need to write an absent PayLoad must wrap this adapter with nullSafe, as
        // the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AuthPayload.PayLoad)"
}
