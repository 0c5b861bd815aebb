/*
 * Converts IssueLoanRequest to and from JSON and requires both fields to be non-null. fromJson
 * rejects a JSON null as soon as it is read, and a missing key once the object closes. toJson
 * writes both fields with one shared string adapter.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class IssueLoanRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IssueLoanRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "agreeVerificationId",
        "smsCode"
    )

    /**
     * One adapter with a non-null type serves both fields; any null it returns is caught by the
     * checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "agreeVerificationId")


    override fun fromJson(reader: JsonReader): IssueLoanRequest {
        var agreeVerificationId: String? = null
        var smsCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"agreeVerificationId":null} throws here from unexpectedNull, while
                // {"smsCode":"1234"} gets past the loop and then fails at construction with
                // missingProperty for agreeVerificationId.
                0 -> agreeVerificationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreeVerificationId", "agreeVerificationId", reader)
                1 -> smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsCode", "smsCode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The locals start as null and the loop never stores null, so null here can only mean the
        // key never appeared.
        return IssueLoanRequest(
            agreeVerificationId = agreeVerificationId ?: throw Util.missingProperty("agreeVerificationId", "agreeVerificationId", reader),
            smsCode = smsCode ?: throw Util.missingProperty("smsCode", "smsCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IssueLoanRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agreeVerificationId")
        stringAdapter.toJson(writer, value_.agreeVerificationId)
        writer.name("smsCode")
        stringAdapter.toJson(writer, value_.smsCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 equals 21 + 16 + 1, the length of the appended text.
        val sb = StringBuilder(38)
        return sb.append("GeneratedJsonAdapter(IssueLoanRequest)").toString()
    }
}
