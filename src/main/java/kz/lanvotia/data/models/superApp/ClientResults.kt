/*
 * Holds one search reply: nullable lists of products, query suggestions and categories, two
 * nullable counts and a query id string, each bound to a JSON key.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClientResults(
    @Json(name = "products") val products: List<SuperAppProductResponse>?,
    @Json(name = "queries") val queries: List<SearchQueryResponse>?,
    @Json(name = "categories") val categories: List<CategoryResponse>?,
    @Json(name = "products_total") val productsTotal: Int?,
    @Json(name = "total") val total: Int?,
    @Json(name = "rees_query_id") val reesQueryId: String?,
)
