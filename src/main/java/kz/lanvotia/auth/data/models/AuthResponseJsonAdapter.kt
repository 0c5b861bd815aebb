/*
 * Converts AuthResponse to and from a JSON object keyed access_token, refresh_token and status.
 * fromJson matches each name against the options table, decodes values with one shared String
 * adapter and skips unknown keys, so an absent key leaves its property null. toJson writes the
 * three keys in the same order and rejects a null AuthResponse.
 */
package kz.lanvotia.auth.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [AuthResponse].
 */
class AuthResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthResponse>() {

    /**
     * The position of each name here is the branch number in fromJson, so reordering this list
     * changes which property receives which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token",
        "refresh_token",
        "status"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun fromJson(reader: JsonReader): AuthResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                2 -> status = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names yield -1; both the name and its value must be consumed
                    // before the next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AuthResponse(
            accessToken = accessToken,
            refreshToken = refreshToken,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthResponse)"
    }
}
