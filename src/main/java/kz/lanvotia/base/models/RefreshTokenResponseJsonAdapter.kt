/*
 * Converts RefreshTokenResponse to and from a JSON object keyed access_token, refresh_token and
 * status. fromJson reads the object in one pass, matching each name against the options table and
 * sending its value through a single shared String adapter; toJson emits the keys in the same
 * order.
 */
package kz.lanvotia.base.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kotlin.collections.emptySet

public class RefreshTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RefreshTokenResponse>() {
    /**
     * Positions here are the indexes selectName returns, so 0, 1 and 2 must stay matched to the
     * when branches in fromJson; reordering only one side would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
            "refresh_token", "status")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "accessToken")

    public override fun fromJson(reader: JsonReader): RefreshTokenResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"status":"a","status":"b"} ends
            // with status "b".
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                2 -> status = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is checked here: {} or an object of only unknown keys yields a response whose
        // three fields are all null.
        return RefreshTokenResponse(
            accessToken = accessToken,
            refreshToken = refreshToken,
            status = status
        )
    }

    public override fun toJson(writer: JsonWriter, value: RefreshTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    public override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(").append("RefreshTokenResponse").append(')') }
    }
}
