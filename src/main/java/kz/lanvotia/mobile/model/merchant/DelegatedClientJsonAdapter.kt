/*
 * Maps DelegatedClient to and from a JSON object with keys tdid and user_claims, handing the
 * nested object to the UserClaims adapter obtained from Moshi. No field is required. fromJson
 * leaves any missing key null and skips unknown ones, and toJson writes both keys in fixed order.
 */
package kz.lanvotia.mobile.model.merchant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DelegatedClientJsonAdapter(moshi: Moshi) : JsonAdapter<DelegatedClient>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tdid", "user_claims")

    private val tdidAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tdid")

    /**
     * Looked up from the Moshi instance, so whichever adapter it has registered for UserClaims
     * does the nested parsing.
     */
    private val userClaimsAdapter: JsonAdapter<DelegatedClient.UserClaims> =
        moshi.adapter(DelegatedClient.UserClaims::class.java, emptySet(), "userClaims")

    override fun fromJson(reader: JsonReader): DelegatedClient {
        var tdid: String? = null
        var userClaims: DelegatedClient.UserClaims? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so an explicit null and an absent key both leave tdid
                // null.
                0 -> tdid = tdidAdapter.fromJson(reader)
                1 -> userClaims = userClaimsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty object {} yields a client with both fields null.
        return DelegatedClient(
            tdid = tdid,
            userClaims = userClaims
        )
    }

    override fun toJson(writer: JsonWriter, value: DelegatedClient?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tdid")
        tdidAdapter.toJson(writer, value.tdid)
        writer.name("user_claims")
        userClaimsAdapter.toJson(writer, value.userClaims)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DelegatedClient").append(')')
    }
}
