/*
 * Converts NewOrderResponse objects to and from JSON and requires both order_id and status.
 * fromJson rejects an explicit null as soon as it is read and a missing key once the object is
 * closed, so a constructed response always holds two non-null strings. Every other key is skipped,
 * and toJson writes only the same two keys.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class NewOrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewOrderResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("order_id", "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "orderId",
        )


    override fun fromJson(reader: JsonReader): NewOrderResponse {
        var orderId: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Util.unexpectedNull reports both the Kotlin name and the JSON key with the
                // reader's path, for example orderId and order_id.
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "order_id", reader)
                    }
                }
                1 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key can only be detected after the whole object has been read, so the
        // missing-property checks sit in the constructor arguments rather than in the loop.
        return NewOrderResponse(
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }


    override fun toJson(
        writer: JsonWriter,
        value: NewOrderResponse?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }


    /**
     * Capacity 38 is 21 prefix characters, 16 for NewOrderResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("NewOrderResponse")
        append(')')
    }

}
