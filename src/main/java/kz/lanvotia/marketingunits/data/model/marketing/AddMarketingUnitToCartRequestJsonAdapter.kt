/*
 * Reads and writes AddMarketingUnitToCartRequest as a JSON object whose three keys are all
 * required. While scanning, fromJson puts each value into a nullable local and builds the object
 * only after the closing brace. An explicit null therefore fails at once, and an absent key fails
 * at the end.
 */
package kz.lanvotia.marketingunits.data.model.marketing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

internal class AddMarketingUnitToCartRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddMarketingUnitToCartRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "operation_id", "type")

    /**
     * One string adapter serves both code and operation_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    private val typeAdapter: JsonAdapter<MarketingUnitRequest.Type> =
        moshi.adapter(MarketingUnitRequest.Type::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): AddMarketingUnitToCartRequest {
        var code: String? = null
        var operationId: String? = null
        var type: MarketingUnitRequest.Type? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here with a JsonDataException naming the
                // property and the JSON key, so {"code":null} fails before any later key is read.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader
                )

                1 -> operationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "operationId",
                    "operation_id",
                    reader
                )

                2 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                -1 -> {
                    // Keys outside the table are skipped together with their whole value, nested
                    // or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Checks run in the order code, operationId, type, so {} reports code as missing first;
        // duplicate keys keep the last value.
        return AddMarketingUnitToCartRequest(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            operationId = operationId ?: throw Util.missingProperty(
                "operationId",
                "operation_id",
                reader
            ),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddMarketingUnitToCartRequest?) {
        if (value == null) {
            // A null request is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("operation_id")
        stringAdapter.toJson(writer, value.operationId)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddMarketingUnitToCartRequest)"
}
