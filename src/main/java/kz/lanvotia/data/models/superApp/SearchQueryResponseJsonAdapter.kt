/*
 * Maps SearchQueryResponse to and from a JSON object with keys name, url and source, all through
 * one nullable String adapter. Absent keys stay null and unknown keys are skipped. toJson rejects
 * a null value instead of writing JSON null.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchQueryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchQueryResponse>() {
  /**
   * This order fixes the indexes 0 to 2 that fromJson's when branches expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "url", "source")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): SearchQueryResponse? {
    reader.beginObject()
    var name: String? = null
    var url: String? = null
    var source: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> url = stringAdapter.fromJson(reader)
        // A key seen twice keeps its last value, since each branch just reassigns.
        2 -> source = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchQueryResponse(
        name = name,
        url = url,
        source = source
    )
  }

  override fun toJson(writer: JsonWriter, value_: SearchQueryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }

  /**
   * 41 is the exact result length: 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SearchQueryResponse")
      append(')') }
}
