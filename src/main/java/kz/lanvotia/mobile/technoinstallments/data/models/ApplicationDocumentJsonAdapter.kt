/*
 * Converts ApplicationDocument to and from a JSON object with keys "name" and "type". fromJson
 * walks the object once, matching each key against options by index into local variables, then
 * builds the object. toJson writes both keys in fixed order. One nullable String adapter, fetched
 * from the Moshi instance at construction, serves both fields.
 */
package kz.lanvotia.mobile.technoinstallments.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

public class ApplicationDocumentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApplicationDocument>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Capacity 41 equals the result's length: 21 for "GeneratedJsonAdapter(", 19 for the class name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApplicationDocument").append(')') }

  public override fun fromJson(reader: JsonReader): ApplicationDocument {
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A missing key leaves its field null, and a repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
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

  public override fun toJson(writer: JsonWriter, value: ApplicationDocument?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
