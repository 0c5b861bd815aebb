/*
 * Converts ClientResults to and from JSON by handing each field to an adapter looked up once from
 * the Moshi instance at construction. There are three list adapters for the nested product, query
 * and category types, one Int adapter shared by both counts, and one String adapter. fromJson
 * fills local variables in whatever order keys arrive, so input key order does not matter. It
 * builds the object after the closing brace is read.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ClientResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientResults>() {
  private val options: JsonReader.Options = JsonReader.Options.of("products",
      "queries", "categories", "products_total", "total", "rees_query_id")

  /**
   * Types.newParameterizedType builds the List<SuperAppProductResponse> type, so Moshi returns a
   * list adapter that reads each element with that element type's adapter.
   */
  private val productsAdapter: JsonAdapter<List<SuperAppProductResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SuperAppProductResponse::class.java),
      emptySet(), "products")

  private val queriesAdapter: JsonAdapter<List<SearchQueryResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchQueryResponse::class.java),
      emptySet(), "queries")

  private val categoriesAdapter: JsonAdapter<List<CategoryResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryResponse::class.java),
      emptySet(), "categories")

  /**
   * javaObjectType asks for the boxed Integer adapter rather than the primitive one, matching the
   * nullable Int fields; productsTotal and total both go through it.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productsTotal")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "reesQueryId")

  override fun fromJson(reader: JsonReader): ClientResults? {
    reader.beginObject()
    var products: List<SuperAppProductResponse>? = null
    var queries: List<SearchQueryResponse>? = null
    var categories: List<CategoryResponse>? = null
    var productsTotal: Int? = null
    var total: Int? = null
    var reesQueryId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> products = productsAdapter.fromJson(reader)
        1 -> queries = queriesAdapter.fromJson(reader)
        2 -> categories = categoriesAdapter.fromJson(reader)
        // For input {"total": 5}, only total is set, and productsTotal and every other field stay
        // null.
        3 -> productsTotal = integerAdapter.fromJson(reader)
        4 -> total = integerAdapter.fromJson(reader)
        5 -> reesQueryId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClientResults(
        products = products,
        queries = queries,
        categories = categories,
        productsTotal = productsTotal,
        total = total,
        reesQueryId = reesQueryId
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClientResults?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written in declaration order whether or not the fields are null; the
    // writer's serializeNulls setting decides whether null values appear.
    writer.beginObject()
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.name("queries")
    queriesAdapter.toJson(writer, value_.queries)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value_.categories)
    writer.name("products_total")
    integerAdapter.toJson(writer, value_.productsTotal)
    writer.name("total")
    integerAdapter.toJson(writer, value_.total)
    writer.name("rees_query_id")
    stringAdapter.toJson(writer, value_.reesQueryId)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ClientResults").append(')') }
}
