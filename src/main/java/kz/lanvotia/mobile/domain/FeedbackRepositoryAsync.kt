package kz.lanvotia.mobile.domain

import result.ApiResult

/**
 * Retrieves feedback repository asynchronously.
 *
 * @param productId The ID of the product.
 * @return The feedback repository result.
 */
private suspend fun GetAdditionalProductDetailsUseCase.feedbackRepositoryAsync(productId: String): ApiResult<*> {
    // Only the first page of feedback is requested here.
    return getFeedbacksBySkuUseCase.fetchFeedbacks(productId, 1)
}
