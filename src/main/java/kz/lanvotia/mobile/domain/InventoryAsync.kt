package kz.lanvotia.mobile.domain

import result.ApiResult

/**
 * Retrieves the inventory asynchronously for the given SKU.
 *
 * @param sku The SKU for which to retrieve the inventory.
 * @return The inventory as an ApiResult.
 */
private suspend fun GetAdditionalProductDetailsUseCase.inventoryAsync(sku: String): ApiResult<*>? {
    // The SKU is passed through unchanged, with no availability check, unlike the availability
    // inventory path.
    return getInventoryUseCase(sku)
}
