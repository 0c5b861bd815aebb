/*
 * Converts BrokerRetailOrderResponse to and from a JSON object with the keys referenceId, orderId
 * and redirectUrl. fromJson walks the object once. It matches each key against options, reads each
 * value through the one shared nullable string adapter, and then builds the model. toJson writes
 * the same three keys in the same order through that adapter. All three fields are nullable, so a
 * missing key or a JSON null leaves that field null instead of failing the read.
 */
package kz.lanvotia.mobile.broker.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

/**
 * [JsonAdapter] for [BrokerRetailOrderResponse].
 */
public class BrokerRetailOrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrokerRetailOrderResponse>() {
    public override fun fromJson(reader: JsonReader): BrokerRetailOrderResponse {
        var referenceId: String? = null
        var orderId: String? = null
        var redirectUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so the branch numbers 0 to 2 must
            // follow the order given to JsonReader.Options.of. Any other key returns -1 and is
            // skipped. If a key appears twice, the last value wins.
            when(reader.selectName(options)) {
                0 -> referenceId = stringAdapter.fromJson(reader)
                1 -> orderId = stringAdapter.fromJson(reader)
                2 -> redirectUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrokerRetailOrderResponse(
                referenceId = referenceId,
                orderId = orderId,
                redirectUrl = redirectUrl
        )
    }

    public override fun toJson(writer: JsonWriter, value_: BrokerRetailOrderResponse?) {
        // Only a null model is rejected here; null fields inside a non-null model are passed on to
        // the nullable string adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referenceId")
        stringAdapter.toJson(writer, value_.referenceId)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("redirectUrl")
        stringAdapter.toJson(writer, value_.redirectUrl)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("referenceId", "orderId", "redirectUrl")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "referenceId")

    /**
     * The capacity of 47 is the exact length: 21 characters for the prefix, 25 for the type name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("BrokerRetailOrderResponse")
        append(')')
    }
}
