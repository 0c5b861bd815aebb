/*
 * Reads and writes DeliveryMethodsResponse, whose only key is "allowed_shipping_methods". The list
 * elements go through whatever ShippingMethod adapter Moshi returns. No key is required, so an
 * empty JSON object parses to a response with a null list.
 */
package kz.lanvotia.checkout.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeliveryMethodsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryMethodsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("allowed_shipping_methods")

    /**
     * The adapter type is nullable, so a JSON null value is stored as null without raising
     * unexpectedNull.
     */
    private val allowedShippingMethodsAdapter: JsonAdapter<List<ShippingMethod>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ShippingMethod::class.java), emptySet(),
        "allowedShippingMethods")

    override fun toString(): String = StringBuilder(45).append("GeneratedJsonAdapter(DeliveryMethodsResponse)").toString()

    override fun fromJson(reader: JsonReader): DeliveryMethodsResponse {
        reader.beginObject()
        var allowedShippingMethods: List<ShippingMethod>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> allowedShippingMethods = allowedShippingMethodsAdapter.fromJson(reader)
                -1 -> {
                    // Every other key is skipped along with its value, so extra fields in the
                    // object do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryMethodsResponse(
            allowedShippingMethods = allowedShippingMethods
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliveryMethodsResponse?) {
        // Only a non-null response can be written; wrap this adapter with nullSafe() to allow
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowed_shipping_methods")
        allowedShippingMethodsAdapter.toJson(writer, value.allowedShippingMethods)
        writer.endObject()
    }
}
