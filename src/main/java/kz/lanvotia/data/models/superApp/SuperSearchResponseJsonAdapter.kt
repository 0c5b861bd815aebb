/*
 * Moshi adapter that reads and writes SuperSearchResponse's four keys without reflection. fromJson
 * scans the object once and sends the query list to a list adapter. It sends each of the three
 * result objects to a shared ClientResults adapter, then constructs the response from the
 * collected locals. toJson emits the four keys in the same fixed order.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SuperSearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SuperSearchResponse>() {
  /**
   * Indices 0 to 3 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("queries", "lanvotia_results",
      "airba_marketplace_results", "airba_fresh_results")

  private val listOfSearchQueryResponseAdapter: JsonAdapter<List<SearchQueryResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchQueryResponse::class.java),
      emptySet(), "queries")

  /**
   * One ClientResults adapter is reused for all three result keys; "lanvotiaResults" only labels
   * errors.
   */
  private val clientResultsAdapter: JsonAdapter<ClientResults?> = moshi.adapter(ClientResults::
      class.java, emptySet(), "lanvotiaResults")

  public override fun fromJson(reader: JsonReader): SuperSearchResponse {
    var queries: List<SearchQueryResponse>? = null
    var lanvotiaResults: ClientResults? = null
    var airbaResults: ClientResults? = null
    var freshResults: ClientResults? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key returns -1. Both its name and its whole value, including any nested
      // objects, are then skipped so parsing continues with the next key.
      when (reader.selectName(options)) {
        0 -> queries = listOfSearchQueryResponseAdapter.fromJson(reader)
        1 -> lanvotiaResults = clientResultsAdapter.fromJson(reader)
        2 -> airbaResults = clientResultsAdapter.fromJson(reader)
        3 -> freshResults = clientResultsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SuperSearchResponse(
        queries = queries,
        lanvotiaResults = lanvotiaResults,
        airbaResults = airbaResults,
        freshResults = freshResults,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SuperSearchResponse?): Unit {
    // A null response throws instead of writing JSON null, so callers that need nulls must use the
    // nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("queries")
    listOfSearchQueryResponseAdapter.toJson(writer, value_.queries)
    writer.name("lanvotia_results")
    clientResultsAdapter.toJson(writer, value_.lanvotiaResults)
    writer.name("airba_marketplace_results")
    clientResultsAdapter.toJson(writer, value_.airbaResults)
    writer.name("airba_fresh_results")
    clientResultsAdapter.toJson(writer, value_.freshResults)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SuperSearchResponse").append(')') }
}
