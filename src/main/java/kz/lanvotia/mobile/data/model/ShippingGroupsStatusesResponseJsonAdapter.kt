/*
 * Converts ShippingGroupsStatusesResponse to and from a JSON object. The class declares no
 * defaults, so fromJson needs no mask or reflection. It leaves null for every missing key and
 * always calls the constructor directly with named arguments. toJson writes the five keys back in
 * the options order.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ShippingGroupsStatusesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingGroupsStatusesResponse>() {
    /**
     * Each key's position is the when branch that stores its value in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_id",
        "shipping_group_id", "status", "description", "signature")

    /**
     * Shared by all five properties; the orderId label only names it in Moshi's lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "orderId")

    /**
     * GeneratedJsonAdapter(ShippingGroupsStatusesResponse) is 52 characters, exactly the capacity
     * given.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ShippingGroupsStatusesResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ShippingGroupsStatusesResponse {
        var orderId: String? = null
        var shippingGroupId: String? = null
        var status: String? = null
        var description: String? = null
        var signature: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value are
                    // skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> orderId = nullableStringAdapter.fromJson(reader)
                1 -> shippingGroupId = nullableStringAdapter.fromJson(reader)
                2 -> status = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> signature = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing keys arrive as null, and a key repeated in the JSON keeps its last value.
        return ShippingGroupsStatusesResponse(
            orderId = orderId,
            shippingGroupId = shippingGroupId,
            status = status,
            description = description,
            signature = signature
        )
    }

    override fun toJson(writer: JsonWriter, value: ShippingGroupsStatusesResponse?) {
        // A null value is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("shipping_group_id")
        nullableStringAdapter.toJson(writer, value.shippingGroupId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("signature")
        nullableStringAdapter.toJson(writer, value.signature)
        writer.endObject()
    }
}
