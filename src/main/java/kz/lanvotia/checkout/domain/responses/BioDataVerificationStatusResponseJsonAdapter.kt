/*
 * Maps BioDataVerificationStatusResponse to and from a JSON object with the optional keys
 * "customerIin" and "verified". fromJson fills locals as known keys arrive, skips the rest and
 * lets a repeated key overwrite the earlier value. It builds the response after endObject, so
 * absent keys stay null. toJson writes both keys in that order and rejects a null response with a
 * NullPointerException.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BioDataVerificationStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BioDataVerificationStatusResponse>() {
    /**
     * selectName returns 0 for "customerIin" and 1 for "verified", which matches the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customerIin", "verified")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "customerIin")

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean adapter, which reads a JSON null as
     * null; the primitive boolean adapter would fail on it.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
        emptySet(), "verified")

    override fun fromJson(reader: JsonReader): BioDataVerificationStatusResponse {
        var customerIin: String? = null
        var verified: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> customerIin = stringAdapter.fromJson(reader)
                1 -> verified = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BioDataVerificationStatusResponse(
            customerIin = customerIin,
            verified = verified,
        )
    }

    override fun toJson(writer: JsonWriter, value: BioDataVerificationStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerIin")
        stringAdapter.toJson(writer, value.customerIin)
        writer.name("verified")
        booleanAdapter.toJson(writer, value.verified)
        writer.endObject()
    }

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("BioDataVerificationStatusResponse").append(')')
    }
}
