package kz.lanvotia.mobile.domain

import result.ApiResult

/**
 * Suspends the function and performs the asynchronous operation of fetching the product details.
 *
 * @param productId The ID of the product.
 * @param categoryId The ID of the category.
 * @param forceRefresh Whether the details are requested again.
 * @return The product details as an [ApiResult].
 */
private suspend fun GetAdditionalProductDetailsUseCase.productDetailsAsync(
    productId: String?,
    categoryId: String?,
    forceRefresh: Boolean,
): ApiResult<*>? {
    // The region update flag is always true on this path, and only the force refresh flag varies
    // with the caller.
    return getProductDetailsUseCase(
        productId = productId,
        categoryId = categoryId,
        forceRefresh = forceRefresh,
        isRegionUpdate = true
    )
}
