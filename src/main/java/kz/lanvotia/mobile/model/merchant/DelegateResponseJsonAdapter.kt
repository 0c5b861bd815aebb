/*
 * Reads and writes DelegateResponse as a JSON object with delegate_token and status. fromJson
 * scans the object once and skips unknown keys. It requires the token to be present and non-null,
 * while a missing or null status is accepted. toJson writes both keys, emitting status even when
 * it is null.
 */
package kz.lanvotia.mobile.model.merchant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DelegateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DelegateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("delegate_token", "status")

    private val delegateTokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "delegateToken")

    /**
     * Kept apart from delegateTokenAdapter because this slot is nullable, so a JSON null status is
     * stored as null rather than rejected.
     */
    private val statusAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): DelegateResponse {
        var delegateToken: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null token in the payload throws unexpectedNull here, and a missing token is
                // caught later by missingProperty.
                0 -> delegateToken = delegateTokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("delegateToken", "delegate_token", reader)
                1 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // status needs no check, because a missing key and a null value both yield null.
        return DelegateResponse(
            delegateToken = delegateToken ?: throw Util.missingProperty("delegateToken", "delegate_token", reader),
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: DelegateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delegate_token")
        delegateTokenAdapter.toJson(writer, value.delegateToken)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the label built below.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DelegateResponse").append(')')
    }
}
