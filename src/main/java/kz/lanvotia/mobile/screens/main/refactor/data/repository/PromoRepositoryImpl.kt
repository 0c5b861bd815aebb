/*
 * Fetches the current promotions and maps each one to its UI model with PromotionMapper, handing
 * failure results back unchanged.
 */
package kz.lanvotia.mobile.screens.main.refactor.data.repository

import api.PromoApi
import app.banners.PromotionMapper
import repository.api.ProductsSource
import result.ApiResult
import app.product.ui.PromotionUi

class PromoRepositoryImpl(
    private val promoApi: PromoApi
) : ProductsSource {

    /**
     * A success whose promotions list is null yields an empty list rather than a failure, and the
     * response code is copied onto the new success result.
     */
    override suspend fun loadProducts(): ApiResult<List<PromotionUi>> {
        val result = promoApi.fetchPromos()
        return when (result) {
            is ApiResult.Success -> {
                val promotions = result.data!!.promotions.orEmpty()
                val resultModel = promotions.map { promotion ->
                    with(PromotionMapper) { promotion.toPromotionModel() }
                }
                ApiResult.Success(data = resultModel, code = result.code)
            }

            is ApiResult.Failure.HttpError -> result
            is ApiResult.Failure.NetworkError -> result
            // Canceled and Empty are single objects, returned as they are.
            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> result
            ApiResult.Empty -> ApiResult.Empty
        }
    }
}
