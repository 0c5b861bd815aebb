/*
 * Reads and writes a VerifyRequest as a JSON object with the single key sign_agreement_id, passing
 * its value through a nullable String adapter from Moshi. Unlike the sign request adapter, it
 * requires no field, so an empty object still decodes.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class VerifyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyRequest>() {
    val options: JsonReader.Options = JsonReader.Options.of("sign_agreement_id")

    val signAgreementIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "signAgreementId")

    /**
     * The capacity of 35 matches the 21-character prefix, 13 characters for VerifyRequest and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("VerifyRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): VerifyRequest {
        var signAgreementId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and an absent key are treated the same: both leave signAgreementId
                // null. Unknown keys are skipped along with their values.
                0 -> signAgreementId = signAgreementIdAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return VerifyRequest(
            signAgreementId = signAgreementId
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifyRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sign_agreement_id")
        // Whether a null id is written as a JSON null or dropped together with its key depends on
        // the writer's serializeNulls setting.
        signAgreementIdAdapter.toJson(writer, value_.signAgreementId)
        writer.endObject()
    }
}
