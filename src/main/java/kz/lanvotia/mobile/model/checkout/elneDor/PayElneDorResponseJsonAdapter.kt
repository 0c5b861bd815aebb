/*
 * Converts PayElneDorResponse to and from a JSON object with paymentId and paymentUrl keys, using
 * one nullable String adapter for both. fromJson accepts the keys in any order, keeps the last
 * value of a repeated key, skips unknown keys and builds the response after the object closes.
 * toJson writes paymentId and then paymentUrl.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class PayElneDorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PayElneDorResponse>() {
    /**
     * selectName maps paymentId to 0 and paymentUrl to 1, and it matches names exactly, including
     * case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentId", "paymentUrl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "paymentId")

    override fun fromJson(reader: JsonReader): PayElneDorResponse {
        var paymentId: String? = null
        var paymentUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paymentId = stringAdapter.fromJson(reader)
                1 -> paymentUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, so an unknown nested object or array is
                    // passed over in one step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No value is checked here, so a missing paymentId or paymentUrl reaches the caller as
        // null.
        return PayElneDorResponse(
                paymentId = paymentId,
                paymentUrl = paymentUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: PayElneDorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("paymentId")
        stringAdapter.toJson(writer, value.paymentId)
        writer.name("paymentUrl")
        stringAdapter.toJson(writer, value.paymentUrl)
        writer.endObject()
    }

    /**
     * 50 = 21 for the prefix, 28 for "PayElneDorResponse" and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("PayElneDorResponse")
                    .append(')')
        }
}
