/*
 * Reads and writes TopProductSuggestionResponse as an object holding two lists of
 * TopProductSuggestion under suggests and last_queries. Both keys are optional. fromJson reads
 * each through the same list adapter, skips unknown keys and leaves absent lists null. toJson
 * writes both keys in order, taking the second from the search property.
 */
package kz.lanvotia.search.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "DEPRECATION")
public class TopProductSuggestionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopProductSuggestionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggests", "last_queries")

  /**
   * A single List<TopProductSuggestion> adapter handles both keys, and Moshi supplies the adapter
   * that parses each element.
   */
  private val topProductSuggestionsAdapter: JsonAdapter<List<TopProductSuggestion>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TopProductSuggestion::class.java),
      emptySet(), "topProductSuggestions")

  public override fun fromJson(reader: JsonReader): TopProductSuggestionResponse {
    var topProductSuggestions: List<TopProductSuggestion>? = null
    var lastQueries: List<TopProductSuggestion>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> topProductSuggestions = topProductSuggestionsAdapter.fromJson(reader)
        // The value of last_queries is held in lastQueries and passed to the constructor as the
        // search property.
        1 -> lastQueries = topProductSuggestionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TopProductSuggestionResponse(
      topProductSuggestions = topProductSuggestions,
      search = lastQueries,
    )
  }

  public override fun toJson(writer: JsonWriter, value: TopProductSuggestionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggests")
    topProductSuggestionsAdapter.toJson(writer, value.topProductSuggestions)
    writer.name("last_queries")
    topProductSuggestionsAdapter.toJson(writer, value.search)
    writer.endObject()
  }

  /**
   * 50 = 21 for GeneratedJsonAdapter( + 28 for TopProductSuggestionResponse + 1.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("TopProductSuggestionResponse").append(')') }
}
