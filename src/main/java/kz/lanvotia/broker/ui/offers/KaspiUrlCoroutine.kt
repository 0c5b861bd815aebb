/*
 * Sets selectedBankId from a product URL lookup, but only when exactly one product exists; a blank
 * URL or a failed call sets it to null.
 */
package kz.lanvotia.broker.ui.offers

import result.ApiResult

private suspend fun BrokerOffersViewModel.loadKaspiUrl() {
    if (productsSize() != 1) return

    val kaspiUrlApiResult = kaspiProductUrlUseCase(firstProduct() ?: "")

    if (kaspiUrlApiResult is ApiResult.Success) {
        selectedBankId = kaspiUrlApiResult.value.ifBlank { null }
    }

    if (kaspiUrlApiResult is ApiResult.Failure) {
        selectedBankId = null
    }
}
