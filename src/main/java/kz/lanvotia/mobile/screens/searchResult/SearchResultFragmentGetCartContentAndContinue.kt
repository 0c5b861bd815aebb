package kz.lanvotia.mobile.screens.searchResult

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.navigateFromCart

/** Asks for the preorder cart content built from [cart] (as the product page does), then goes on to it. */
internal fun SearchResultFragment.getCartContentAndContinue(cart: Cart) {
    lifecycleScope.launch {
        productDetailsViewModel.getPreOrderCartContent(
            CheckoutInfoEntity(
                applicationId = cart.applicationId,
                cartId = getAccessTokenOrNull(cart.id.orEmpty()),
                products = cart.cartProducts,
                promotions = cart.promotions?.map {
                    Promotion(addedAt = it.addedAt, id = it.id, promoId = it.promoId, quantity = it.quantity, referenceProductId = it.referenceProductId,
                        referenceProductSku = it.referenceProductSku, ruleId = it.ruleId, promoEntityType = it.promoEntityType, chosenProducts = it.chosenProducts)
                },
            ),
        )
        productDetailsViewModel.cartContentLiveData.removeObservers(viewLifecycleOwner)
        productDetailsViewModel.cartContentLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { content -> navigateFromCart(findNavController(), content) }
        }
    }
}
