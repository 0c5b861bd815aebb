/*
 * Maps AgreementDescription to and from a JSON object with the optional string keys "description"
 * and "title". fromJson reads known keys into locals, skips any other key and lets a repeated key
 * overwrite the earlier value. It builds the result after the object closes, so a key that is
 * never seen stays null. toJson writes both keys in that same order.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class AgreementDescriptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<AgreementDescription>() {
    private val options: JsonReader.Options = JsonReader.Options.of("description", "title")

    /**
     * One nullable String adapter serves both fields: it is looked up under the name "description"
     * but also reads and writes title.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "description")

    override fun fromJson(reader: JsonReader): AgreementDescription {
        var description: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AgreementDescription(
            description = description,
            title = title,
        )
    }

    override fun toJson(writer: JsonWriter, value: AgreementDescription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * The capacity 42 is exactly the length of "GeneratedJsonAdapter(AgreementDescription)": 21 +
     * 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AgreementDescription").append(')')
    }
}
