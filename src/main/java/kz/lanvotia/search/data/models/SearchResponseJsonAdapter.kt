/*
 * Converts SearchResponse to and from a JSON object with snake_case keys, passing each field to a
 * child adapter fetched from Moshi once, at construction. fromJson reads the object key by key,
 * keeps each value in a local and skips unknown keys. Only after the closing brace does it build
 * the result, and it fails if total or price_range was never seen. toJson writes the same ten keys
 * back in a fixed order, so unknown input keys do not survive a round trip.
 */
package kz.lanvotia.search.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kz.lanvotia.domain.models.products.Category
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.QueryRedirect
import kz.lanvotia.domain.models.products.SearchFilter

@Suppress("unused", "DEPRECATION")
internal class SearchResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SearchResponse>() {
  /**
   * The order of keys here fixes the indexes that selectName returns in fromJson, so inserting or
   * reordering a name means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "filters",
      "categories", "total", "query_redirect", "price_range", "queries", "query_id",
      "rees_query_id", "predicted_category")

  private val productsAdapter: JsonAdapter<List<ProductCC>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductCC::class.java), emptySet(),
      "products")

  private val filtersAdapter: JsonAdapter<List<SearchFilter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchFilter::class.java),
      emptySet(), "filters")

  /**
   * The JSON key categories maps to the categoryList property, and the last argument names that
   * property in lookup error messages.
   */
  private val categoriesAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categoryList")

  private val totalAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  private val queryRedirectAdapter: JsonAdapter<QueryRedirect?> =
      moshi.adapter(QueryRedirect::class.java, emptySet(), "queryRedirect")

  private val priceRangeAdapter: JsonAdapter<PriceRange> =
      moshi.adapter(PriceRange::class.java, emptySet(), "priceRange")

  private val queriesAdapter: JsonAdapter<List<TopProductSuggestion>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TopProductSuggestion::class.java),
      emptySet(), "queries")

  /**
   * One nullable String adapter serves query_id, rees_query_id and predicted_category, because all
   * three share a type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "queryId")

  public override fun fromJson(reader: JsonReader): SearchResponse {
    // Each local stays null until its key is read, which lets the end of parsing tell a missing
    // key from a present one; a repeated key overwrites the earlier value.
    var products: List<ProductCC>? = null
    var filters: List<SearchFilter>? = null
    var categoryList: List<Category>? = null
    var total: Int? = null
    var queryRedirect: QueryRedirect? = null
    var priceRange: PriceRange? = null
    var queries: List<TopProductSuggestion>? = null
    var queryId: String? = null
    var reesQueryId: String? = null
    var predictedCategory: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> products = productsAdapter.fromJson(reader)
        1 -> filters = filtersAdapter.fromJson(reader)
        2 -> categoryList = categoriesAdapter.fromJson(reader)
        // An explicit JSON null for total fails at once with the reader's path, before the
        // missing-property check is reached.
        3 -> total = totalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        4 -> queryRedirect = queryRedirectAdapter.fromJson(reader)
        5 -> priceRange = priceRangeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "priceRange", "price_range", reader)
        6 -> queries = queriesAdapter.fromJson(reader)
        7 -> queryId = stringAdapter.fromJson(reader)
        8 -> reesQueryId = stringAdapter.fromJson(reader)
        9 -> predictedCategory = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue drop an unrecognised key together with its whole value, nested
          // structures included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here: for {"total": 5} the loop sets total but leaves
    // priceRange null, so missingProperty throws for price_range, while optional fields stay null.
    return SearchResponse(
      products = products,
      filters = filters,
      categoryList = categoryList,
      total = total ?: throw Util.missingProperty("total", "total", reader),
      queryRedirect = queryRedirect,
      priceRange = priceRange ?: throw Util.missingProperty("priceRange", "price_range", reader),
      queries = queries,
      queryId = queryId,
      reesQueryId = reesQueryId,
      predictedCategory = predictedCategory,
    )
  }

  public override fun toJson(writer: JsonWriter, value: SearchResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, and the writer's serializeNulls setting
    // decides whether those null pairs appear in the output.
    writer.beginObject()
    writer.name("products")
    productsAdapter.toJson(writer, value.products)
    writer.name("filters")
    filtersAdapter.toJson(writer, value.filters)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categoryList)
    writer.name("total")
    totalAdapter.toJson(writer, value.total)
    writer.name("query_redirect")
    queryRedirectAdapter.toJson(writer, value.queryRedirect)
    writer.name("price_range")
    priceRangeAdapter.toJson(writer, value.priceRange)
    writer.name("queries")
    queriesAdapter.toJson(writer, value.queries)
    writer.name("query_id")
    stringAdapter.toJson(writer, value.queryId)
    writer.name("rees_query_id")
    stringAdapter.toJson(writer, value.reesQueryId)
    writer.name("predicted_category")
    stringAdapter.toJson(writer, value.predictedCategory)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of GeneratedJsonAdapter(SearchResponse): 21 + 14 + 1.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SearchResponse").append(')') }
}
