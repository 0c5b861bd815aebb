/*
 * Converts ApplicationDocument to and from a JSON object with the keys name and type, reading and
 * writing both through one shared string adapter.
 */
package kz.lanvotia.mobile.model.checkout.elneDor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class ApplicationDocumentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApplicationDocument>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Keys may come in any order. A missing key leaves its field null, and a repeated key keeps the
   * last value read. The branch values 0 and 1 are positions in options.
   */
  override fun fromJson(reader: JsonReader): ApplicationDocument {
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApplicationDocument(
        name = name,
        type = type
    )
  }

  /**
   * Always writes both keys, in the order name then type, even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value: ApplicationDocument?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApplicationDocument").append(')') }
}
