/*
 * Converts DelegateRequest to and from a JSON object with keys merchant_id, otp and phone. Reading
 * fills three nullable locals in one pass and builds the request only after the object closes, so
 * every field must have appeared. Writing emits all three keys in fixed order through one shared
 * string adapter.
 */
package kz.lanvotia.mobile.model.merchant

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DelegateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DelegateRequest>() {
    /**
     * The index order here is what selectName returns, so the 0, 1 and 2 branches in fromJson
     * depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("merchant_id", "otp", "phone")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "merchantId")

    override fun fromJson(reader: JsonReader): DelegateRequest {
        var merchantId: String? = null
        var otp: String? = null
        var phone: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, and a repeated key simply overwrites the
                // earlier value.
                0 -> merchantId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("merchantId", "merchant_id", reader)
                1 -> otp = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("otp", "otp", reader)
                2 -> phone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("phone", "phone", reader)
                -1 -> {
                    // An unknown key returns -1, and both its name and its value must be skipped
                    // to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key that never appeared leaves its local null, and the elvis throws, naming both the
        // property and the JSON key.
        return DelegateRequest(
            merchantId = merchantId ?: throw Util.missingProperty("merchantId", "merchant_id", reader),
            otp = otp ?: throw Util.missingProperty("otp", "otp", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DelegateRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchant_id")
        stringAdapter.toJson(writer, value.merchantId)
        writer.name("otp")
        stringAdapter.toJson(writer, value.otp)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DelegateRequest").append(')')
    }
}
