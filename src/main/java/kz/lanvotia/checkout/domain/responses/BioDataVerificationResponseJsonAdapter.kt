/*
 * Reads and writes BioDataVerificationResponse as a JSON object whose single key
 * "verificationResults" holds a list. Each element is converted by the BioDataVerificationResult
 * adapter that Moshi resolves in the constructor. fromJson skips every other key and keeps the
 * last value if the key repeats. The list stays null when the key is absent or null. toJson throws
 * on a null response and otherwise writes the one key.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class BioDataVerificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BioDataVerificationResponse>() {
    /**
     * With a single name, selectName yields 0 for "verificationResults" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("verificationResults")

    private val verificationResultsAdapter: JsonAdapter<List<BioDataVerificationResult>?> =
        moshi.adapter<List<BioDataVerificationResult>>(Types.newParameterizedType(List::class.java,
            BioDataVerificationResult::class.java), emptySet(),
            "verificationResults")

    override fun fromJson(reader: JsonReader): BioDataVerificationResponse {
        var verificationResults: List<BioDataVerificationResult>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> verificationResults = verificationResultsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BioDataVerificationResponse(
            verificationResults = verificationResults,
        )
    }

    override fun toJson(writer: JsonWriter, value: BioDataVerificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("verificationResults")
        verificationResultsAdapter.toJson(writer, value.verificationResults)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the returned string.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("BioDataVerificationResponse").append(')')
    }
}
