package kz.lanvotia.mobile.domain

import kz.lanvotia.domain.models.productdetails.ProductDetails
import result.ApiResult

/**
 * Retrieves the out of stock recommendations asynchronously.
 *
 * @param productDetails The product details.
 * @param requestedCityId The ID of the requested city.
 * @return The API result of the out of stock recommendations.
 */
internal suspend fun GetAdditionalProductDetailsUseCase.recommendationOutOfStockAsync(
    productDetails: ProductDetails,
    requestedCityId: String?
): ApiResult<*>? {
    // Recommendations are fetched only for products that are neither available nor on preorder;
    // otherwise the result is null.
    return if (productDetails.isAvailable || productDetails.isPreorder) {
        null
    } else {
        recommendationOutOfStockUseCase.recommendedUseCase.fetchRecommendations(
            categoryId = "b2862db15005b42d4928c06419342672",
            locations = requestedCityId ?: recommendationOutOfStockUseCase.appInfo.getCityId(),
            item = productDetails.sku,
        )
    }
}
