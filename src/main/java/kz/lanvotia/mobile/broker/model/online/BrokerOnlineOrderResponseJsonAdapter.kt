/*
 * Reads and writes BrokerOnlineOrderResponse as a JSON object holding one required referenceId
 * string, and skips any other names when reading.
 */
package kz.lanvotia.mobile.broker.model.online

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrokerOnlineOrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrokerOnlineOrderResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("referenceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "referenceId")

    /**
     * referenceId has no default, so no mask or reflection is needed. A JSON null throws
     * unexpectedNull while reading, and a missing name throws missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): BrokerOnlineOrderResponse {
        var referenceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    referenceId = stringAdapter.fromJson(reader)
                    if (referenceId == null) {
                        throw Util.unexpectedNull("referenceId", "referenceId", reader)
                    }
                }
            }
        }
        reader.endObject()
        return BrokerOnlineOrderResponse(
            referenceId = referenceId ?: throw Util.missingProperty("referenceId", "referenceId", reader)
        )
    }

    /**
     * A null response cannot be written here; callers wanting null output must use nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: BrokerOnlineOrderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("referenceId")
        stringAdapter.toJson(writer, value_.referenceId)
        writer.endObject()
    }

    /**
     * 47 is the exact length of the result: 21 characters for the prefix, 25 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("BrokerOnlineOrderResponse")
            append(')')
        }
    }
}
