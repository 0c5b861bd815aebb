/*
 * Converts EpayTokenResponse objects to and from JSON, mapping snake_case keys such as
 * access_token and expires_in onto the class's properties. fromJson collects up to five nullable
 * values in one pass and calls the constructor directly, because no mask or reflective constructor
 * is involved. toJson writes all five keys back in the same order.
 */
package kz.lanvotia.mobile.model.checkout.epay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class EpayTokenResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EpayTokenResponse>() {
    /**
     * Positions 0 to 4 are the indices that selectName returns, and they must stay aligned with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "access_token",
            "expires_in",
            "refresh_token",
            "scope",
            "token_type",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accessToken",
        )

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "expiresIn",
        )


    override fun fromJson(reader: JsonReader): EpayTokenResponse {
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the JSON leaves its local at null. An unknown key returns -1 and
            // is skipped together with its value, and a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                1 -> expiresIn = intAdapter.fromJson(reader)
                2 -> refreshToken = stringAdapter.fromJson(reader)
                3 -> scope = stringAdapter.fromJson(reader)
                4 -> tokenType = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EpayTokenResponse(
            accessToken = accessToken,
            expiresIn = expiresIn,
            refreshToken = refreshToken,
            scope = scope,
            tokenType = tokenType,
        )
    }


    override fun toJson(
        writer: JsonWriter,
        value: EpayTokenResponse?
    ) {
        // A null response cannot be written directly; callers must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("expires_in")
        intAdapter.toJson(writer, value.expiresIn)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.endObject()
    }


    /**
     * Capacity 39 equals 21 prefix characters plus 17 for EpayTokenResponse plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("EpayTokenResponse")
        append(')')
    }

}
