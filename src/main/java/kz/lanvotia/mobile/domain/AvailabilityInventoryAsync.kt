package kz.lanvotia.mobile.domain

import kz.lanvotia.domain.models.productdetails.ProductDetails
import result.ApiResult

/**
 * Function to obtain availability inventory if the product is available.
 * @param productDetails the details of the product.
 * @param cityId the ID of the city.
 * @return ApiResult if available, null otherwise.
 */
internal suspend fun GetAdditionalProductDetailsUseCase.availabilityInventoryAsync(
    productDetails: ProductDetails,
    cityId: String
): ApiResult<*>? {
    // Only an available product triggers the inventory request, so an unavailable product returns
    // null and callers must treat null as "not fetched" rather than as an error.
    return if (productDetails.isAvailable) {
        getAvailabilityInventoryUseCase(cityId)
    } else {
        null
    }
}
