/*
 * Converts an UpdateCartResponse to and from a JSON object with the keys "cart_id" and "status".
 * Both are nullable and have no defaults. fromJson therefore passes whatever it read, or null for
 * an absent key, straight to the constructor without a mask.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateCartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateCartResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "cart_id", "status"
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cartId")

    override fun fromJson(reader: JsonReader): UpdateCartResponse {
        reader.beginObject()
        var cartId: String? = null
        var status: String? = null

        while (reader.hasNext()) {
            // Index 0 is "cart_id" and 1 is "status", matching the order in options; one nullable
            // string adapter serves both.
            when (reader.selectName(options)) {
                0 -> cartId = stringAdapter.fromJson(reader)
                1 -> status = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateCartResponse(cartId, status)
    }

    override fun toJson(writer: JsonWriter, value: UpdateCartResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("cart_id"); stringAdapter.toJson(writer, value.cartId)
        writer.name("status"); stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 40 = 21 + 18 + 1, the exact length of the result.
     */
    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(").append("UpdateCartResponse").append(')') }
}
