/*
 * Builds a CheckoutInfoEntity from a cart and passes it to the favorites view model's
 * getPreOrderCartContent. It then observes productsLiveData and calls navigateFromCart when an
 * unhandled successful result arrives. Cart promotions are copied field by field into domain
 * Promotion objects, and a null list stays null.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.navigation.fragment.findNavController
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.navigateFromCart
import result.ApiResult

internal suspend fun FavoritesFragment.getCartContentAndContinue(cart: Cart) {
    val preOrderViewModel = favoritesViewModel
    // A null cart token becomes an empty string before the lookup, and the returned value is used
    // as the cart id.
    val accessToken = getAccessTokenOrNull(cart.accessToken.orEmpty())
    val cartProducts = cart.cartProducts
    val promotions = cart.promotions?.map { promotion ->
        Promotion(
            addedAt = promotion.addedAt,
            promoId = promotion.promoId,
            quantity = promotion.quantity,
            referenceProductId = promotion.referenceProductId,
            referenceProductSku = promotion.referenceProductSku,
            ruleId = promotion.ruleId,
            promoEntityType = promotion.promoEntityType,
            chosenProducts = promotion.chosenProducts,
            id = promotion.id
        )
    }
    val deviceInfo = deviceInfoUseCase.getDeviceInfo()
    val entity = CheckoutInfoEntity(
        applicationId = cart.applicationId,
        cartId = accessToken,
        deviceInfo = deviceInfo,
        products = cartProducts,
        promotions = promotions
    )
    preOrderViewModel.getPreOrderCartContent(entity)
    // Earlier observers are removed first, so repeated calls do not stack several observers on the
    // view lifecycle.
    favoritesViewModel.productsLiveData.removeObservers(viewLifecycleOwner)
    favoritesViewModel.productsLiveData.observe(viewLifecycleOwner) { event ->
        val apiResult = event.getContentIfNotHandled()
        // Null content and any non-Success result are ignored, so only a success leads to
        // navigation.
        if (apiResult != null && apiResult is ApiResult.Success) {
            navigateFromCart(findNavController(), apiResult.data)
        }
    }
}
