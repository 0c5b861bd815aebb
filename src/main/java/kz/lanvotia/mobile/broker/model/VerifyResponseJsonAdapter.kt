/*
 * Decodes and encodes a VerifyResponse, using a bit mask to record which of the two defaulted
 * parameters appeared in the JSON. If both appeared, the public constructor is called directly.
 * Otherwise, the Kotlin default-argument constructor is found by reflection, cached, and given the
 * mask so that it fills in the missing defaults. Encoding always passes all three properties to
 * the writer.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("verification_id", "otp", "verified")

    val verificationIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "verificationId")

    /**
     * Using javaObjectType asks for a boxed Boolean, so the adapter can return null for a JSON
     * null.
     */
    val verifiedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "verified")

    @Volatile
    var constructor: Constructor<VerifyResponse>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VerifyResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): VerifyResponse {
        var verificationId: String? = null
        var otp: String? = null
        var verified: Boolean? = null
        // All bits set means every defaulted parameter still needs its default. Bit 1 stands for
        // otp and bit 2 stands for verified.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> verificationId = verificationIdAdapter.fromJson(reader)
                1 -> {
                    // otp is also a nullable String, so the verificationId adapter reads it.
                    otp = verificationIdAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit null also clears the bit, so verified stays null instead of
                    // falling back to false.
                    verified = verifiedAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // -7: otp and verified were both read, so no default values are needed
        return if (mask0 == -7) {
            VerifyResponse(verificationId, otp, verified)
        } else {
            // Example: when only otp is present, mask0 is -1 and not 2 = -3, so bit 2 is still set
            // and the constructor supplies verified = false. The trailing null fills the marker
            // parameter.
            val localConstructor: Constructor<VerifyResponse> = this.constructor ?: VerifyResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            localConstructor.newInstance(verificationId, otp, verified, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VerifyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verification_id")
        verificationIdAdapter.toJson(writer, value_.verificationId)
        writer.name("otp")
        verificationIdAdapter.toJson(writer, value_.otp)
        writer.name("verified")
        verifiedAdapter.toJson(writer, value_.verified)
        writer.endObject()
    }
}
