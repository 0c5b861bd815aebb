/*
 * Holds one product search response as a serializable value. It carries the matched products with
 * their total, categories, price range, an optional redirect, filters, a query list and query
 * identifiers.
 */
package kz.lanvotia.search.domain.models

import kz.lanvotia.domain.models.filters.FilterParams
import kz.lanvotia.domain.models.products.Category
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.QueryRedirect
import pricerange.PriceRange
import java.io.Serializable

data class SearchProductResult(
    val searchQuery: String,
    val productsTotal: Int,
    val products: List<ProductCC>,
    val categories: List<Category>,
    val priceRange: PriceRange,
    val searchQueryRedirects: QueryRedirect?,
    val filters: List<FilterParams>?,
    val queries: List<String>?,
    val queryId: String,
    val reesQueryId: String,
    val predictedCategory: String?
) : Serializable {
    /**
     * The explicit serialVersionUID replaces the hash that Java serialization would otherwise
     * compute from the class shape when it checks stored instances.
     */
    private companion object {
        private const val serialVersionUID = 1L
    }
}
