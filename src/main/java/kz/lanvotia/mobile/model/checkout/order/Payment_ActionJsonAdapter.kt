/*
 * Converts a Payment.Action between a JSON object and the Kotlin type with Moshi, matching keys by
 * the index that selectName returns against options. fromJson gathers each field into a nullable
 * local and builds the object only after the closing brace, so key order in the input does not
 * matter. id and type must be present and non-null, while pkey and url may be absent or null.
 * toJson writes all four keys in a fixed order.
 */
package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class Payment_ActionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Payment.Action>() {
    /**
     * Each name's position here is the index the when in fromJson branches on, so reordering this
     * list requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "type",
            "pkey",
            "url")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val pkeyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "pKey")

    /**
     * The capacity of 36 is the exact result length: 21 characters of prefix, 14 of the type name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Payment.Action").append(')')
    }

    override fun fromJson(reader: JsonReader): Payment.Action {
        var id: Int? = null
        var type: String? = null
        var pkey: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails at once with unexpectedNull, while an absent id is
                // caught after the loop by missingProperty.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                2 -> pkey = pkeyAdapter.fromJson(reader)
                3 -> url = pkeyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys yield -1, and both the name and the value must be consumed so
                    // the reader sits at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Payment.Action(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                pKey = pkey,
                url = url
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: Payment.Action?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("pkey")
        pkeyAdapter.toJson(writer, value.pKey)
        writer.name("url")
        pkeyAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
