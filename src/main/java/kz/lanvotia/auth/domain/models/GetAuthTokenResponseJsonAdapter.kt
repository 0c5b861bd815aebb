/*
 * Parses and writes GetAuthTokenResponse as a JSON object with one string token. Unrecognized keys
 * are skipped, and a null or missing token throws rather than producing a response.
 */
package kz.lanvotia.auth.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class GetAuthTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAuthTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): GetAuthTokenResponse {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each name is matched against options; any key other than token gives -1, and both
            // its name and its value are skipped.
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token", "token", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"token":"t","x":1}, the loop sets token to "t", skips x, and then builds the
        // response here.
        return GetAuthTokenResponse(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetAuthTokenResponse?) {
        // Throws on a null value; wrapping the adapter with nullSafe() allows null to be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetAuthTokenResponse)"
}
