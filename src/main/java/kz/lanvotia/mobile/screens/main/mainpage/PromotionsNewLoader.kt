/*
 * Loads promotion products; on success swaps them into promotionItems and redraws, with LOADING
 * and DONE posted around the call.
 */
package kz.lanvotia.mobile.screens.main.mainpage

import kz.lanvotia.mobile.api.ApiOperationStatus
import kz.lanvotia.mobile.api.forwardErrorMessage
import result.ApiResult

suspend fun MainViewModel.getPromotionsNew() {
    _apiStatus.postValue(ApiOperationStatus.LOADING)

    val res = promoUseCase.promoRepository.loadProducts()

    // клиент не получил акционных продуктов, то их просто не будет отображено
    if (res is ApiResult.Success) {
        // Clearing first makes a reload replace the list instead of appending duplicates.
        promotionItems.clear()
        promotionItems.addAll(
            res.value
        )
        updateAdapter(false)
    }

    res.forwardErrorMessage { postError(it) }
    _apiStatus.postValue(ApiOperationStatus.DONE)
}
