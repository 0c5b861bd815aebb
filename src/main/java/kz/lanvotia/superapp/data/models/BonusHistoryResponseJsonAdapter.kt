/*
 * Converts BonusHistoryResponse to and from JSON by reading or writing its single "content" key
 * and passing the array to a list adapter built from the Moshi instance. Other keys are skipped
 * when reading, and a missing "content" leaves the list null.
 */
package kz.lanvotia.superapp.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BonusHistoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BonusHistoryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    /**
     * The parameterized List type makes Moshi supply a collection adapter that decodes each array
     * element with its adapter for BonusHistoryItemResponse and maps JSON null to null.
     */
    private val contentAdapter: JsonAdapter<List<BonusHistoryItemResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BonusHistoryItemResponse::class.java
            ),
            emptySet(),
            "content"
        )

    override fun fromJson(reader: JsonReader): BonusHistoryResponse {
        var content: List<BonusHistoryItemResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = contentAdapter.fromJson(reader)

                -1 -> {
                    // The unmatched name is still pending, so both it and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BonusHistoryResponse(content)
    }

    override fun toJson(writer: JsonWriter, value: BonusHistoryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value.content)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BonusHistoryResponse)"
    }
}
