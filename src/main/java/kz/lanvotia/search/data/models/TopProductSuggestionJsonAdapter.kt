/*
 * Reads and writes TopProductSuggestion as a JSON object with optional name and url keys. fromJson
 * keeps whichever of the two it finds, skips other keys and never fails on a missing one. toJson
 * writes both keys in order.
 */
package kz.lanvotia.search.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
public class TopProductSuggestionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopProductSuggestion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

  /**
   * This adapter is shared by name and url, because both are nullable Strings.
   */
  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun fromJson(reader: JsonReader): TopProductSuggestion {
    var name: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nameAdapter.fromJson(reader)
        1 -> url = nameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are no required fields, so {} yields TopProductSuggestion(null, null), and explicit
    // nulls pass through unchanged.
    return TopProductSuggestion(
      name = name,
      url = url,
    )
  }

  public override fun toJson(writer: JsonWriter, value: TopProductSuggestion?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("url")
    nameAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * 42 = 21 for GeneratedJsonAdapter( + 20 for TopProductSuggestion + 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TopProductSuggestion").append(')') }
}
