/*
 * Converts UpdateOrderStatusResponse to and from JSON, mapping the snake_case key "order_id" to
 * orderId and "status" to status. Both fields share one nullable String adapter. Reading collects
 * the values into locals and builds the response only after the object ends. Writing emits both
 * keys in a fixed order. Only these two properties pass through the adapter, so nothing inherited
 * from BaseResponse is read or written here.
 */
package kz.lanvotia.mobile.model.checkout.credit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateOrderStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateOrderStatusResponse>() {
    /**
     * Indexes 0 and 1 must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("order_id", "status")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * Absent keys leave their property null, and unknown keys are skipped, both name and value.
     */
    override fun fromJson(reader: JsonReader): UpdateOrderStatusResponse {
        var orderId: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = stringAdapter.fromJson(reader)
                }
                1 -> {
                    status = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateOrderStatusResponse(
            orderId = orderId,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateOrderStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the exact label length: 21 for the prefix, 25 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("UpdateOrderStatusResponse")
            .append(')')
    }
}
