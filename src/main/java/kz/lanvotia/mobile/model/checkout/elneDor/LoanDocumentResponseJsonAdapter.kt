/*
 * Converts LoanDocumentResponse to and from a JSON object with pdf and html keys, both handled by
 * one shared nullable String adapter. fromJson collects the two values in locals, ignores any
 * other key and builds the response only after the object closes. toJson writes the keys in the
 * same order.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class LoanDocumentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoanDocumentResponse>() {
    /**
     * Index 0 is pdf and index 1 is html, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pdf", "html")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "pdf")

    override fun fromJson(reader: JsonReader): LoanDocumentResponse {
        var pdf: String? = null
        var html: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a missing key stays null.
            when (reader.selectName(options)) {
                0 -> pdf = stringAdapter.fromJson(reader)
                1 -> html = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoanDocumentResponse(
                pdf = pdf,
                html = html
        )
    }

    override fun toJson(writer: JsonWriter, value: LoanDocumentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // With serializeNulls off, a null pdf or html is left out of the output entirely.
        writer.name("pdf")
        stringAdapter.toJson(writer, value.pdf)
        writer.name("html")
        stringAdapter.toJson(writer, value.html)
        writer.endObject()
    }

    /**
     * Capacity 42 is 21 for the prefix, 20 for "LoanDocumentResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("LoanDocumentResponse").append(')')
        }
}
