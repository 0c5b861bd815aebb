/*
 * Converts OrderResponse to and from a JSON object with two optional keys, "discount" and "limit".
 * Each value is handed to a nested adapter obtained from the Moshi instance at construction.
 * Reading walks the object once, matches each key by its index in options, drops unknown keys and
 * then builds OrderResponse from whatever it saw. Writing emits both keys in the same fixed order.
 */
package kz.lanvotia.marketingunits.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import kz.lanvotia.marketingunits.data.model.marketing.LimitResponse

class OrderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OrderResponse>() {
    /**
     * Index order here is what the when branches in fromJson match on: 0 is discount and 1 is
     * limit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount", "limit")

    private val discountResponseAdapter: JsonAdapter<DiscountResponse?> =
        moshi.adapter(DiscountResponse::class.java, emptySet(), "discountResponse")

    private val limitResponseAdapter: JsonAdapter<LimitResponse?> =
        moshi.adapter(LimitResponse::class.java, emptySet(), "limitResponse")

    override fun fromJson(reader: JsonReader): OrderResponse {
        // Keys absent from the input leave these null, so {} yields OrderResponse(null, null); a
        // repeated key overwrites, so the last occurrence wins.
        var discountResponse: DiscountResponse? = null
        var limitResponse: LimitResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> discountResponse = discountResponseAdapter.fromJson(reader)
                1 -> limitResponse = limitResponseAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a key not in options; both the name and its whole
                    // value, even a nested object, must be consumed so the next hasNext sees the
                    // following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderResponse(discountResponse, limitResponse)
    }

    override fun toJson(writer: JsonWriter, value_: OrderResponse?) {
        // A null top-level value is rejected here; wrapping this adapter with nullSafe() is the
        // way to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        discountResponseAdapter.toJson(writer, value_.discountResponse)
        writer.name("limit")
        limitResponseAdapter.toJson(writer, value_.limitResponse)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OrderResponse").append(')')
    }
}
