/*
 * Converts DeliveryMethodsRequest.Promotion to and from a JSON object with "id" and "rules_id"
 * keys, each handled by an adapter from Moshi. Both properties are required. fromJson throws for
 * an explicit JSON null as soon as it is read, and for a missing key after the whole object has
 * been consumed. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package kz.lanvotia.checkout.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeliveryMethodsRequest_PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryMethodsRequest.Promotion>() {
    /**
     * Positions 0 and 1 here are the values matched by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rules_id")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val rulesIdAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "rulesId")

    override fun toString(): String =
        StringBuilder(54).append("GeneratedJsonAdapter(DeliveryMethodsRequest.Promotion)").toString()

    override fun fromJson(reader: JsonReader): DeliveryMethodsRequest.Promotion {
        reader.beginObject()
        var id: String? = null
        var rulesId: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> rulesId = rulesIdAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("rulesId", "rules_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each error names both the property and the JSON key, for example rulesId and rules_id,
        // so a message points at the Kotlin field and at the wire key.
        return DeliveryMethodsRequest.Promotion(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            rulesId = rulesId ?: throw Util.missingProperty("rulesId", "rules_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliveryMethodsRequest.Promotion?) {
        // Null input is rejected here; a caller that must write null has to wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("rules_id")
        rulesIdAdapter.toJson(writer, value.rulesId)
        writer.endObject()
    }
}
