/*
 * Holds the parameters of one product search as a serializable value. page defaults to 1, and
 * every category, sort, filter and price bound defaults to null.
 */
package kz.lanvotia.search.domain.models

import java.io.Serializable

data class SearchProductParams(
    val queryString: String,
    val page: Int = 1,
    val limit: Int,
    val categories: List<String>? = null,
    val sortParamsPair: Pair<String, String>? = null,
    val filters: Map<String, List<String>>? = null,
    val priceMin: Int? = null,
    val priceMax: Int? = null,
) : Serializable {
    private companion object {
        private const val serialVersionUID = 1L
    }
}
