/*
 * Add-click callback: it marks the cart as refreshing before returning, then forwards the product
 * code, quantity and authorization flag to onClickAddCoroutine in the view model's scope.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ss.ViewTypeMatcher

private class OnClickAddHandler(
    private val model: CartNewViewModel,
) : ViewTypeMatcher<String, Int, Boolean, Unit> {

    override fun invoke(
        productCode: String,
        quantity: Int,
        isAuthorized: Boolean,
    ) {
        model.startRefreshing()


        model.viewModelScope.launch {
            model.onClickAddCoroutine(
                productCode = productCode,
                quantity = quantity,
                isAuthorized = isAuthorized,
            )
        }
    }
}
