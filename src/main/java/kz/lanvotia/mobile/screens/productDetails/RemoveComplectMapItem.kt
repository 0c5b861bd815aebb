/*
 * Deletes a promotion for the current sku; on success it updates the selected set for the model,
 * and on failure it shows an error snackbar.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.models.GetCartResponse
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult

internal suspend fun ProductDetailsViewModel.removeComplectMapItem(promotionId: String, model: PromotionUIModel) {
    val result = deletePromotionUseCase.invoke(skuFlow.value, promotionId)
    if(result is ApiResult.Success) {
        val result = result.value as GetCartResponse
        updateSelectedSet(model, true)
    }

    // Success and Failure are checked separately, so any other result triggers neither the set
    // update nor the snackbar.
    if (result is ApiResult.Failure) {
        appManager.showSnackBar(
            text = result.parseErrorMessage(),
            type = SnackBarType.ERROR
        )
    }
}
