/*
 * Navigates away from the search results when a cart event carries a successful cart result, using
 * the fragment's navigation controller.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.navigation.fragment.findNavController
import event.Event
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.navigateFromCart
import result.ApiResult

internal class CartNavigationObserver(
    private val fragment: SearchResultFragment
) : (Event<ApiResult<CartContentEntity>>) -> Unit {
    override fun invoke(event: Event<ApiResult<CartContentEntity>>) {
        // A null content or any result other than Success ends the call early, so no navigation
        // happens.
        val result =
            event.getContentIfNotHandled() as? ApiResult.Success ?: return
        navigateFromCart(fragment.findNavController(), result.value)
    }
}
