/*
 * Reads and writes ApplicationDocumentResponse as a JSON object with the keys pdf and html,
 * passing both through a single string adapter.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class ApplicationDocumentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApplicationDocumentResponse>() {
  /**
   * Each key's position here is the index selectName returns, so the when branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pdf", "html")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "pdf")

  /**
   * An absent key leaves its field null. For an unknown key, both its name and its value are
   * skipped so the reader stops at the next key.
   */
  override fun fromJson(reader: JsonReader): ApplicationDocumentResponse {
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
    return ApplicationDocumentResponse(
        pdf = pdf,
        html = html
    )
  }

  /**
   * Writes pdf then html, including nulls, and throws when the value itself is null.
   */
  override fun toJson(writer: JsonWriter, value: ApplicationDocumentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pdf")
    stringAdapter.toJson(writer, value.pdf)
    writer.name("html")
    stringAdapter.toJson(writer, value.html)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApplicationDocumentResponse").append(')') }
}
