/*
 * Remove-promotion callback: refreshing starts before returning, then
 * CartNewViewModelOnClickRemovePromotion is built with the product code, promotion id and name and
 * run in the view model's scope.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import callbacks.ViewTypeMatcher

internal class OnClickRemovePromotionHandler(
    private val model: CartNewViewModel,
) : ViewTypeMatcher<String, String, String, Unit> {

    override fun invoke(
        productCode: String,
        promotionId: String,
        promotionName: String,
    ) {
        model.startRefreshing()

        model.viewModelScope.launch {
            CartNewViewModelOnClickRemovePromotion(model, productCode, promotionId, promotionName).run()
        }
    }
}
