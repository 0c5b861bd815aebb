/*
 * Deletes one promotion for the current sku and shows an error snackbar on failure.
 */
package kz.lanvotia.mobile.screens.productDetails

import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult

/**
 * The use case result is returned unchanged, so deleteAllPromotions can await it.
 */
internal suspend fun ProductDetailsViewModel.deleteSelectedPromotion(promotionId: String) =
    deletePromotionUseCase.invoke(skuFlow.value, promotionId).also { result ->
        if (result is ApiResult.Failure) {
            appManager.showSnackBar(
                text = result.parseErrorMessage(),
                type = SnackBarType.ERROR
            )
        }
    }
