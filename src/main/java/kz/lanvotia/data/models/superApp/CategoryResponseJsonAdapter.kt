/*
 * Reads and writes CategoryResponse as a two-key JSON object through one shared nullable String
 * adapter; missing keys become null and unknown keys are skipped.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CategoryResponse>() {
  /**
   * The position of each name is the index selectName returns, matching branches 0 and 1 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "code")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): CategoryResponse? {
    reader.beginObject()
    var title: String? = null
    var code: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> code = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value unread, so skipValue consumes it before the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CategoryResponse(
        title = title,
        code = code
    )
  }

  override fun toJson(writer: JsonWriter, value_: CategoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  /**
   * 38 equals 21 prefix characters, 16 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CategoryResponse")
      append(')') }
}
