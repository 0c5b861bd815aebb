/*
 * Serializes RegisterPromotionRequest as the one-key object {"order_id": ...} and parses it back.
 * Unlike the response adapters here, it requires the value to be present and not null.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class RegisterPromotionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterPromotionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("order_id")
    /**
     * Declared non-null, so a JSON null read through it is caught at the call site instead of
     * being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): RegisterPromotionRequest {
        var orderId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"order_id": null}, fails here with unexpectedNull,
                // which names both the property and the JSON key.
                0 -> orderId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderId", "order_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key, as in {}, leaves orderId null and fails with missingProperty instead of
        // building a request.
        return RegisterPromotionRequest(
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterPromotionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RegisterPromotionRequest").append(')')
    }
}
