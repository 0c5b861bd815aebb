package kz.lanvotia.mobile.domain

import kz.lanvotia.domain.models.GetPromotionsRequest

/**
 * Fetches the product promotions based on the provided request asynchronously.
 *
 * @param request the request object containing the necessary parameters to fetch promotions
 * @return the fetched product promotions
 */
private suspend fun GetAdditionalProductDetailsUseCase.getProductPromotionsAsync(request: GetPromotionsRequest): Any? {
    // The request is passed through unchanged, so any filtering by city or SKU must already be set
    // in it.
    return getProductPromotionsUseCase.fetchPromotions(request)
}
