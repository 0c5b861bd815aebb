/*
 * Converts AllowedPaymentMethodsResponse to and from JSON. It maps the allowed_payment_methods key
 * onto the differently named allowedPaymentMethodResponses property and passes each list element
 * to the PaymentMethodResponse adapter. The property is optional: a missing key yields null and
 * unknown keys are skipped. toJson writes the key on every call.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class AllowedPaymentMethodsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AllowedPaymentMethodsResponse>() {
    /**
     * Index 0 is the only recognized key, and every other name comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allowed_payment_methods")

    private val allowedPaymentMethodResponsesAdapter: JsonAdapter<List<PaymentMethodResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PaymentMethodResponse::class.java,
            ),
            emptySet(),
            "allowedPaymentMethodResponses",
        )

    override fun fromJson(reader: JsonReader): AllowedPaymentMethodsResponse {
        var allowedPaymentMethodResponses: List<PaymentMethodResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The property is nullable, so a JSON null is stored as is; a repeated key keeps
                // the last value.
                0 ->
                    allowedPaymentMethodResponses =
                        allowedPaymentMethodResponsesAdapter.fromJson(reader)
                -1 -> {
                    // The value must be skipped as well, or the next selectName would read it as a
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AllowedPaymentMethodsResponse(
            allowedPaymentMethodResponses = allowedPaymentMethodResponses,
        )
    }

    override fun toJson(writer: JsonWriter, value: AllowedPaymentMethodsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowed_payment_methods")
        allowedPaymentMethodResponsesAdapter.toJson(
            writer,
            value.allowedPaymentMethodResponses,
        )
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AllowedPaymentMethodsResponse").append(')')
    }
}
