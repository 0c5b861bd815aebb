/*
 * Converts UpdateCartResponse to and from JSON, using one nullable String adapter for both
 * "cart_id" and "status". Neither property has a default, so no mask or reflective constructor is
 * needed. Keys missing from the JSON leave null, and unknown keys are skipped.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class UpdateCartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateCartResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cart_id", "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "cartId")

    override fun fromJson(reader: JsonReader): UpdateCartResponse {
        var cartId: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cartId = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. No key is required, so even an empty object {}
        // yields a response with both fields null.
        return UpdateCartResponse(
            cartId = cartId,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateCartResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cart_id")
        nullableStringAdapter.toJson(writer, value.cartId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 40 is 21 + 18 + 1 characters.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("UpdateCartResponse").append(')')
        }
    }
}
