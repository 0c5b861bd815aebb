/*
 * Converts SharedCartIdResponse to and from a JSON object with one key, shared_cart_id. Reading
 * walks the object's names, matches each against options by index, and skips anything else.
 * Writing always emits the key. A missing key is not an error here: sharedCartId simply stays
 * null.
 */
package kz.lanvotia.cart.data.models.shared

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class SharedCartIdResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SharedCartIdResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("shared_cart_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sharedCartId")

    override fun fromJson(reader: JsonReader): SharedCartIdResponse {
        var sharedCartId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, so 0 means
            // shared_cart_id and -1 means an unknown key.
            when (reader.selectName(options)) {
                0 -> sharedCartId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped, or the reader would not be
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SharedCartIdResponse(sharedCartId)
    }

    override fun toJson(writer: JsonWriter, value: SharedCartIdResponse?) {
        // Null values are rejected rather than written as JSON null; callers wanting that must
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shared_cart_id")
        stringAdapter.toJson(writer, value.sharedCartId)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SharedCartIdResponse").append(')')
    }
}
