/*
 * Converts RefreshTokenRequest to and from JSON, requiring both properties to be present and
 * non-null. fromJson reads the two keys in any order and skips others. It throws as soon as either
 * value is JSON null, and after the object closes it throws if either key never appeared. toJson
 * writes clientID then refreshToken and rejects a null request.
 */
package kz.lanvotia.auth.data.models.refresh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [RefreshTokenRequest].
 */
class RefreshTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "clientID",
        "refreshToken"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientID")

    override fun fromJson(reader: JsonReader): RefreshTokenRequest {
        var clientID: String? = null
        var refreshToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a null value fails here with unexpectedNull, distinct
                    // from the missingProperty error raised for an absent key.
                    clientID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientID", "clientID", reader)
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checked only after endObject, so a missing key is reported once the whole object has
        // been consumed.
        return RefreshTokenRequest(
            clientID = clientID ?: throw Util.missingProperty("clientID", "clientID", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RefreshTokenRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("clientID")
        stringAdapter.toJson(writer, value.clientID)
        
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RefreshTokenRequest)"
    }
}
