/*
 * Builds a checkout request from a cart and, once the view model has produced pre-order cart
 * content, navigates onward from the cart. Cart fields go straight into a CheckoutInfoEntity, with
 * the cart id swapped through getAccessTokenOrNull and device info added. Each cart promotion is
 * copied field by field into a domain Promotion. The result comes back through
 * cartContentLiveData, which is observed on the fragment's view lifecycle.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.navigateFromCart

internal fun ProductDetailsFragment.getCartContentAndContinue(
    cart: Cart
) {
    lifecycleScope.launch {
        productDetailsViewModel.getPreOrderCartContent(
            checkoutInfo = CheckoutInfoEntity(
                applicationId = cart.applicationId,
                cartId = getAccessTokenOrNull(id = cart.id),
                products = cart.cartProducts,
                deviceInfo = getDeviceInfo(),
                promotions = cart.promotions?.map {
                    // A null promotions list stays null rather than becoming empty.
                    Promotion(
                        id = it.id,
                        addedAt = it.addedAt,
                        promoId = it.promoId,
                        quantity = it.quantity,
                        referenceProductId = it.referenceProductId,
                        referenceProductSku = it.referenceProductSku,
                        ruleId = it.ruleId,
                        chosenProducts = it.chosenProducts,
                        promoEntityType = it.promoEntityType
                    )
                }
            )
        )

        // Clearing earlier observers stops repeated calls from stacking observers that would each
        // trigger navigation.
        productDetailsViewModel.cartContentLiveData.removeObservers(viewLifecycleOwner)
        // Content that is null is skipped, so navigation happens only once cart content exists.
        productDetailsViewModel.cartContentLiveData.observe(viewLifecycleOwner) {
            (it.content as CartContentEntity?)?.let { cart ->
                navigateFromCart(cart = cart, navController = findNavController())
            }
        }
    }
}
