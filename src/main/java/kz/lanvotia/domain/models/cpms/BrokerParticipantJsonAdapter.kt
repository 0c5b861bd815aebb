/*
 * Maps BrokerParticipant to and from a JSON object with the keys code, image_url and name, all
 * optional. One shared string adapter handles every field. fromJson fills locals by key index and
 * builds the object even when keys are missing, and toJson writes all three keys in order.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class BrokerParticipantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrokerParticipant>() {

    /**
     * selectName returns 0 for code, 1 for image_url and 2 for name, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "image_url", "name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    override fun fromJson(reader: JsonReader): BrokerParticipant? {
        reader.beginObject()
        var code: String? = null
        var imageUrl: String? = null
        var name: String? = null
        // Keys may arrive in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown key: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BrokerParticipant(code, imageUrl, name)
    }

    override fun toJson(writer: JsonWriter, value_: BrokerParticipant?) {
        // Writing requires a non-null value, so wrap the adapter with nullSafe() for nullable
        // ones.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(39) { append("GeneratedJsonAdapter(BrokerParticipant)") }
    }
}
