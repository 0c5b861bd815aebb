/*
 * Builds a checkout request from a given cart and navigates away from the success page once the
 * view model returns cart content. Inside the fragment's scope, the action uses the fragment's
 * view model and view lifecycle. It sends the cart's application id, products and copied
 * promotions through getPreOrderCartContent, then observes the cart-content LiveData. Navigation
 * happens only in that observer.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.navigation.fragment.findNavController
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.navigateFromCart

class GetCartContentAndContinueAction(
    private val successPageFragment: SuccessPageFragment,
    private val cart: Cart,
) {
    suspend operator fun invoke() = with(successPageFragment) {
        val productDetailsViewModel = this.productDetailsViewModel
        val cartId = getAccessTokenOrNull(cart.id)
        val products = cart.cartProducts
        // Each promotion is copied field by field into a Promotion; a null promotions list stays
        // null.
        val promotions = cart.promotions?.map {
            Promotion(
                addedAt = it.addedAt,
                id = it.id,
                promoId = it.promoId,
                quantity = it.quantity,
                referenceProductId = it.referenceProductId,
                referenceProductSku = it.referenceProductSku,
                ruleId = it.ruleId,
                promoEntityType = it.promoEntityType,
                chosenProducts = it.chosenProducts,
            )
        }
        productDetailsViewModel.getPreOrderCartContent(
            CheckoutInfoEntity(
                applicationId = cart.applicationId,
                cartId = cartId,
                products = products,
                promotions = promotions
            )
        )
        // Clearing earlier observers first keeps repeated invocations from stacking several
        // navigations onto one result.
        productDetailsViewModel.cartContentLiveData.removeObservers(viewLifecycleOwner)
        productDetailsViewModel.cartContentLiveData.observe(viewLifecycleOwner) {
            // getContentIfNotHandled yields each posted result once, and the lambda's cart is that
            // result, not the constructor's cart.
            it.getContentIfNotHandled()?.let { cart -> navigateFromCart(findNavController(), cart) }
        }
    }

}
