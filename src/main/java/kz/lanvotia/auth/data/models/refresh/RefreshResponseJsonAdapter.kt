/*
 * Converts RefreshResponse to and from a JSON object keyed accessToken, refreshToken and clientID.
 * fromJson decodes each known key with one shared String adapter, skips unknown keys, and leaves
 * absent ones null, so a missing field never makes it fail. toJson writes the three keys in a
 * fixed order and throws on a null RefreshResponse.
 */
package kz.lanvotia.auth.data.models.refresh

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [RefreshResponse].
 */
class RefreshResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshResponse>() {

    /**
     * Order here fixes the indices 0 to 2 used in fromJson; these keys are camelCase, unlike the
     * snake_case names AuthResponse uses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken",
        "refreshToken",
        "clientID"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): RefreshResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var clientID: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                2 -> clientID = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names return -1; skipping both the name and its value keeps the
                    // reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RefreshResponse(
            accessToken = accessToken,
            refreshToken = refreshToken,
            clientID = clientID
        )
    }

    override fun toJson(writer: JsonWriter, value: RefreshResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        
        writer.name("clientID")
        stringAdapter.toJson(writer, value.clientID)
        
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RefreshResponse)"
    }
}
