/*
 * Converts CreateOrderForAirbaRequest to and from a JSON object with one order_id string. Reading
 * walks the object key by key, remembers the last order_id it sees, and builds the request only
 * after the object closes. Writing always emits exactly that one key.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreateOrderForAirbaRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateOrderForAirbaRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("order_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): CreateOrderForAirbaRequest {
        var orderId: String? = null
        
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is rejected here instead of leaving orderId unset, because the
                    // property is non-null. A repeated order_id key overwrites the earlier value.
                    orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderId", "order_id", reader
                    )
                }
            }
        }

        reader.endObject()

        // This point is reached only after the whole object is consumed. An object without
        // order_id, such as {}, fails with missingProperty.
        return CreateOrderForAirbaRequest(
            orderId ?: throw Util.missingProperty("orderId", "order_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateOrderForAirbaRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value.orderId)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 is the exact label length: 21 characters for the prefix, 26 for the type name and 1
        // for the parenthesis.
        return StringBuilder(48)
            .append("GeneratedJsonAdapter(")
            .append("CreateOrderForAirbaRequest")
            .append(')')
            .toString()
    }

}
