/*
 * Converts ReceiversResponse to and from an object holding one "receivers" array. A list adapter
 * resolved from Moshi for List<ReceiverResponse> handles the array and its elements. The elements
 * are decoded as ReceiverResponse, so they tolerate missing fields, while the array itself is
 * required and non-null.
 */
package kz.lanvotia.mobile.screens.delivery.data.models.receiver

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ReceiversResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceiversResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("receivers")

    /**
     * Types.newParameterizedType keeps the element type, which List::class alone would lose to
     * erasure.
     */
    private val listAdapter: JsonAdapter<List<ReceiverResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReceiverResponse::class.java),
            emptySet(), "receivers")

    override fun fromJson(reader: JsonReader): ReceiversResponse {
        var receivers: List<ReceiverResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list; only a null or absent array fails.
                0 -> receivers =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivers", "receivers", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReceiversResponse(
            receivers = receivers ?: throw Util.missingProperty("receivers", "receivers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ReceiversResponse?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receivers")
        listAdapter.toJson(writer, value.receivers)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ReceiversResponse").append(')')
    }
}
