package kz.lanvotia.mobile.screens.main.refactor.data.repository

import api.PromoApi
import app.banners.PromotionMapper
import repository.api.ProductsSource
import result.ApiResult
import app.product.ui.PromotionUi

class PromoRepositoryImpl(
    private val promoApi: PromoApi
) : ProductsSource {

    override suspend fun getPromos(): ApiResult<List<PromotionUi>> {
        val result = promoApi.fetchPromos()
        return when (result) {
            is ApiResult.Success -> {
                // A response without promotions maps to a successful empty list, not a failure.
                val promotions = result.data!!.promotions.orEmpty()
                val resultModel = promotions.map { promotion ->
                    PromotionMapper.toPromotionModel(promotion)
                }
                // The success is re-wrapped with the mapped UI models.
                result.httpSuccess(data = resultModel)
            }

            is ApiResult.Failure.HttpError -> result.httpFailure()
            is ApiResult.Failure.NetworkError -> result.networkFailure()
            // `Canceled` and `Empty` are objects without data, so they are returned as they are.
            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            is ApiResult.Failure.UnknownError -> result.unknownFailure()
            ApiResult.Empty -> ApiResult.Empty
        }
    }
}
