/*
 * Converts VerifyOtpRequest to and from a JSON object with the keys "phone" and "otp", using one
 * shared String adapter for both values. fromJson first collects the values into local nullable
 * variables while it walks the object, and it checks for missing fields only after endObject.
 * toJson always writes both keys in a fixed order.
 */
package kz.lanvotia.auth.data.models.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyOtpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyOtpRequest>() {
    /**
     * The index of each name here is the branch number that selectName returns in fromJson, so
     * "phone" is 0 and "otp" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone", "otp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "phone")

    public override fun fromJson(reader: JsonReader): VerifyOtpRequest {
        var phone: String? = null
        var otp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once. If a key appears more than once, the last
                // value wins.
                0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                    "phone", reader)
                1 -> otp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp", "otp",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here. For example, {"phone":"7701"} has consumed the
        // whole object before the missing "otp" is reported.
        return VerifyOtpRequest(
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            otp = otp ?: throw Util.missingProperty("otp", "otp", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VerifyOtpRequest?) {
        if (value_ == null) {
            // The adapter has no null form of its own, so callers that pass nullable values must
            // use the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("otp")
        stringAdapter.toJson(writer, value_.otp)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("VerifyOtpRequest").append(')') }
}
