/*
 * Reads and writes LoanDocumentResponse as a JSON object with pdf and html keys, and one nullable
 * String adapter serves both values. While parsing, it keeps each known key in a local variable
 * and skips any other key along with its value.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LoanDocumentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoanDocumentResponse>() {
  /**
   * Positions matter here: selectName returns 0 for pdf and 1 for html, which matches the branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pdf", "html")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "pdf")

  override fun fromJson(reader: JsonReader): LoanDocumentResponse {
    var pdf: String? = null
    var html: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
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
    // A field stays null when its key is missing or holds JSON null, so an empty object {} gives a
    // response with neither document.
    return LoanDocumentResponse(
      pdf = pdf,
      html = html,
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoanDocumentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pdf")
    stringAdapter.toJson(writer, value_.pdf)
    writer.name("html")
    stringAdapter.toJson(writer, value_.html)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LoanDocumentResponse").append(')') }
}
