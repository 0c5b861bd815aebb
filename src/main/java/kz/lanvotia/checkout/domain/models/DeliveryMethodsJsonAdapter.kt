/*
 * Reads and writes DeliveryMethods as a JSON object with the keys "subtypes" and "type". Each
 * value is handed to an adapter obtained from Moshi. Parsing loops over the object's keys and
 * keeps the last value seen for each key. The object is built only after the closing brace is
 * consumed.
 */
package kz.lanvotia.checkout.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeliveryMethodsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryMethods>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is "subtypes" and 1 is "type".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtypes", "type")

    private val subtypesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "subtypes")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = StringBuilder(37).append("GeneratedJsonAdapter(DeliveryMethods)").toString()

    override fun fromJson(reader: JsonReader): DeliveryMethods {
        reader.beginObject()
        var subtypes: List<String>? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or an absent key leaves subtypes null without any error.
                0 -> subtypes = subtypesAdapter.fromJson(reader)

                // An explicit null for "type" fails at once. An absent key fails only after the
                // whole object has been read.
                1 -> type = typeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader)

                -1 -> {
                    // Any key other than the two above is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryMethods(
            subtypes = subtypes,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliveryMethods?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtypes")
        subtypesAdapter.toJson(writer, value.subtypes)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
