/*
 * Search result payload: matched products, available filters and categories, a total count, an
 * optional query redirect, the price range, suggested queries and query identifiers. All lists and
 * most fields are nullable, while total and priceRange are declared non-null.
 */
package kz.lanvotia.search.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.Category
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.QueryRedirect
import kz.lanvotia.domain.models.products.SearchFilter

/**
 * Because total and priceRange are non-null types, a Moshi codegen adapter rejects responses that
 * lack them or hold null there.
 */
@JsonClass(generateAdapter = true)
class SearchResponse(
    @Json(name = "products") val products: List<ProductCC>?,
    @Json(name = "filters") val filters: List<SearchFilter>?,
    @Json(name = "categories") val categoryList: List<Category>?,
    @Json(name = "total") val total: Int,
    @Json(name = "query_redirect") val queryRedirect: QueryRedirect?,
    @Json(name = "price_range") val priceRange: PriceRange,
    @Json(name = "queries") val queries : List<TopProductSuggestion>?,
    @Json(name = "query_id") val queryId: String?,
    @Json(name = "rees_query_id") val reesQueryId: String?,
    @Json(name = "predicted_category") val predictedCategory: String?
)
