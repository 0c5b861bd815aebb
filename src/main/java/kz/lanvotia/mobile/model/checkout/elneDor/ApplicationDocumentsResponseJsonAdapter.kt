/*
 * Converts ApplicationDocumentsResponse to and from a JSON object whose single known key,
 * documents, holds an array of ApplicationDocument objects.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

internal class ApplicationDocumentsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApplicationDocumentsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("documents")

  /**
   * Built from a parameterized List type, so Moshi supplies a list adapter whose elements go
   * through the adapter for ApplicationDocument.
   */
  private val documentsAdapter: JsonAdapter<List<ApplicationDocument>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApplicationDocument::class.java),
      emptySet(), "documents")

  /**
   * Only documents is kept and any other key is skipped. A missing documents key yields null, and
   * a repeated one keeps the last array read.
   */
  override fun fromJson(reader: JsonReader): ApplicationDocumentsResponse {
    var documents: List<ApplicationDocument>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> documents = documentsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApplicationDocumentsResponse(
        documents = documents
    )
  }

  /**
   * A null value throws at once instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ApplicationDocumentsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("documents")
    documentsAdapter.toJson(writer, value.documents)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ApplicationDocumentsResponse").append(')') }
}
