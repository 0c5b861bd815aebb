/*
 * Converts VerifyOtpResponse to and from a JSON object with the keys "accessToken", "refreshToken"
 * and "clientID", using one String adapter for all three. Unlike the request adapter, it has no
 * required fields: fromJson builds a response even from an empty object, and every value it did
 * not see stays null. Names that are not listed are skipped with their values.
 */
package kz.lanvotia.auth.data.models.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyOtpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyOtpResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken",
        "clientID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")

    public override fun fromJson(reader: JsonReader): VerifyOtpResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var clientID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The result is not checked for null, so a JSON null or an absent key leaves the
                // field null rather than failing.
                0 -> accessToken = stringAdapter.fromJson(reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                2 -> clientID = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerifyOtpResponse(accessToken = accessToken, refreshToken = refreshToken, clientID =
            clientID)
    }

    public override fun toJson(writer: JsonWriter, value_: VerifyOtpResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        // The nullable field is passed straight to stringAdapter, and each of the three names is
        // written even when its value is null.
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("clientID")
        stringAdapter.toJson(writer, value_.clientID)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("VerifyOtpResponse").append(')') }
}
