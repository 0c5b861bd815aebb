/*
 * Reads and writes a feedback summary as a JSON object whose single key, summary, maps to a
 * nullable string. Other keys are ignored on input.
 */
package kz.lanvotia.mobile.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FeedbackSummaryJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedbackSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("summary")

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "summary",
    )

    override fun fromJson(reader: JsonReader): FeedbackSummary {
        var summary: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A repeated summary key overwrites the earlier value, and an absent key
                    // leaves the field null.
                    summary = stringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedbackSummary(summary)
    }

    override fun toJson(writer: JsonWriter, value: FeedbackSummary?) {
        if (value == null) {
            // Only the whole object must be non-null; a null summary inside it is still handed to
            // the string adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("summary")
        stringAdapter.toJson(writer, value.summary)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 37 is the exact length of the label: 21 for the prefix, 15 for
        // FeedbackSummary and 1 for the closing parenthesis.
        val builder = StringBuilder(37)
        builder.append("GeneratedJsonAdapter(").append("FeedbackSummary").append(')')
        return builder.toString()
    }
}
