/*
 * Builds the query parameters for a recommendation request, passes them with the category id to
 * the product repository, and reshapes a success into a RecommendResult. That result has a title
 * picked by app language and each product tagged with the category id. Failure, Canceled and Empty
 * outcomes are passed through unchanged.
 */
package kz.lanvotia.domain.usecases

import kz.lanvotia.mobile.model.recommendationREES46.RecommendResult
import network.AppSettingsStore
import network.Languages
import repository.ProductRepository
import repository.ReesRepository
import result.ApiResult

class RecommendedUseCase(
    private val productRepository: ProductRepository,
    private val reesRepository: ReesRepository,
    private val appInfoDataSource: AppSettingsStore,
) {

    suspend fun fetchRecommendations(
        categoryId: String,
        locations: String? = null,
        item: String? = null,
        searchQuery: String? = null,
        extended: Boolean = true
    ): ApiResult<RecommendResult> {
        val params = hashMapOf<String, Any>()

        // prepare runs before did, seance and segment are read below.
        reesRepository.prepare()

        params["shop_id"] = "YOUR_SHOP_ID"

        // The item key is always sent, unlike search_query and locations, which are left out when
        // null.
        if (item != null) {
            params["item"] = item
        } else {
            params["item"] = ""
        }

        if (searchQuery != null) {
            params["search_query"] = searchQuery
        }

        params["did"] = reesRepository.did ?: ""

        params["seance"] = reesRepository.seance

        params["segment"] = reesRepository.segment

        if (locations != null) {
            params["locations"] = locations
        }

        // The flag is sent as the string "1" or "0", not as a Boolean.
        if (extended) {
            params["extended"] = "1"
        } else {
            params["extended"] = "0"
        }
        params["stream"] = "android"

        return when (val result = productRepository.getRecommendedProducts(categoryId, params)) {
            is ApiResult.Success -> {
                // The title holds ';'-separated variants; the second one is used for Kazakh
                val title = result.value.title.let {
                    // For example, "Shoes;Ayaq kiim" gives "Ayaq kiim" for KK and "Shoes"
                    // otherwise. A title with no ';' splits into one part, so KK finds nothing at
                    // index 1 and falls back to the whole title.
                    val list = it.split(";")
                    if (appInfoDataSource.getLanguage() == Languages.KK) {
                        list.getOrNull(1) ?: it
                    } else {
                        list.getOrNull(0) ?: it
                    }

                }
                val products = result.value.recommends
                // Products stay null when the response has none, and each one present is tagged
                // with this category id.
                products?.forEach { recommend ->
                    recommend.blockId = categoryId
                }

                val recommendResult = RecommendResult(products, title)
                ApiResult.Success(recommendResult, result.code)
            }

            is ApiResult.Failure.HttpError -> result

            is ApiResult.Failure.NetworkError -> result

            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> result
            ApiResult.Empty -> ApiResult.Empty
        }
    }
}
