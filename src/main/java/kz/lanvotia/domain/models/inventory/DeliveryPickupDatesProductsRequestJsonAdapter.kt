/*
 * Converts DeliveryPickupDatesProductsRequest to and from JSON, and all three properties are
 * required. fromJson collects values while scanning the object, rejects explicit nulls at once and
 * reports missing keys only after the object closes. toJson writes sku, quantity and merchant in
 * that order through a shared String adapter and a primitive int adapter.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class DeliveryPickupDatesProductsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryPickupDatesProductsRequest>() {
    /**
     * Indices are 0 for sku, 1 for quantity and 2 for merchant, and the when branches depend on
     * this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("sku", "quantity", "merchant")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sku")
    /**
     * The primitive int type is requested here; the local quantity is Int? only so that an absent
     * key can be detected.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "quantity")
    public override fun fromJson(reader: JsonReader): DeliveryPickupDatesProductsRequest {
        var sku: String? = null
        var quantity: Int? = null
        var merchantTypeCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
                // A JSON null quantity fails here rather than becoming 0.
                1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                // The JSON key merchant maps to merchantTypeCode, and both names appear in the
                // error message.
                2 -> merchantTypeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantTypeCode", "merchant", reader)
                -1 -> {
                    // Unknown keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return DeliveryPickupDatesProductsRequest(
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            merchantTypeCode = merchantTypeCode ?: throw Util.missingProperty("merchantTypeCode", "merchant", reader)
        )
    }


    public override fun toJson(writer: JsonWriter, value_: DeliveryPickupDatesProductsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("sku")
            stringAdapter.toJson(writer, value_.sku)
            writer.name("quantity")
            intAdapter.toJson(writer, value_.quantity)
            writer.name("merchant")
            stringAdapter.toJson(writer, value_.merchantTypeCode)
            writer.endObject()
        }
    }

    public override fun toString(): String {
        // 56 is the length of GeneratedJsonAdapter(DeliveryPickupDatesProductsRequest).
        val builder = StringBuilder(56)
        builder.append("GeneratedJsonAdapter(").append("DeliveryPickupDatesProductsRequest").append(')')
        return builder.toString()
    }
}
