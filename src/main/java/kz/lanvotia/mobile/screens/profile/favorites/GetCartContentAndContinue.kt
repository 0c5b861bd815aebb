package kz.lanvotia.mobile.screens.profile.favorites

import androidx.navigation.fragment.findNavController
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.mobile.screens.main.mainpage.ext.ui.navigateFromCart
import result.ApiResult

/**
 * Builds checkout info from the cart, requests preorder cart content, and navigates once the
 * result succeeds.
 */
internal suspend fun FavoritesFragment.getCartContentAndContinue(cart: Cart) {
    val preOrderViewModel = viewModel
    val accessToken = getAccessTokenOrNull(cart.userId)
    val cartProducts = cart.cartProducts
    // Cart promotions are copied field by field into domain promotions. A null list stays null.
    val promotions = cart.promotions?.map { promotion ->
        Promotion(
            id = promotion.id,
            type = promotion.type,
            title = promotion.title,
            count = promotion.count,
            description = promotion.description,
            link = promotion.link,
            label = promotion.label,
            code = promotion.code,
            chosenProducts = promotion.chosenProducts
        )
    }
    val deviceInfo = deviceInfoUseCase.getDeviceInfo()
    val entity = CheckoutInfoEntity(
        id = cart.id,
        accessToken = accessToken,
        deviceInfo = deviceInfo,
        products = cartProducts,
        promotions = promotions
    )
    preOrderViewModel.getPreOrderCartContent(entity)
    // The observer is bound to the view lifecycle. Each event is consumed once, so one result
    // triggers at most one navigation.
    viewModel.productsLiveData.observe(viewLifecycleOwner) { event ->
        val apiResult = event.getContentIfNotHandled()
        if (apiResult != null && apiResult is ApiResult.Success) {
            findNavController().navigateFromCart(apiResult.data)
        }
    }
}
