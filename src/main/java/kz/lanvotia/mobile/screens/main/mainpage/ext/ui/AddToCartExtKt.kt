/*
 * Routes an add-to-cart tap from the main page: a product already in the cart opens the cart, a
 * preorder product must pass sign-in first, and any other product goes straight to the promotions
 * request, whose result goes to the fragment's onAddToCartResult. navigateFromCart marks every
 * cart product as a preorder, stores the cart as current, then opens the trade-in dialog or
 * checkout.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import extensions.observeWhile
import catalog.joinCategories
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.checkout.TradeInInfoDialog
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.mobile.screens.utils.forceSignIn

fun addProductToCart(onComplete: () -> Unit, productCC: ProductCC?, fragment: MainFragment) {
    // Assigned before any branch, so the fragment holds this callback even when the flow continues
    // later, after sign-in.
    fragment.onComplete = onComplete
    if (productCC != null && productCC.isInCart == true) {
        fragment.findNavController().navigate(R.id.cartFragment)
        onComplete.invoke()
    } else if (productCC != null && productCC.isPreorder == true) {
        fragment.preorderViewModel.setProduct(productCC)
        // Only a true emission continues to the promotions request; false or null leaves the cart
        // untouched.
        fragment.requireActivity().forceSignIn(
            R.string.authorization_required_for_preorder,
            { fragment.openSignIn() },
            fragment.sessionManager
        ).observe(fragment.viewLifecycleOwner) { isAuthorized ->
            if (isAuthorized == true) addWithStrategy(onComplete, productCC, fragment)
        }
    } else {
        addWithStrategy(onComplete, productCC, fragment)
    }
}

/**
 * A null product still sends a request, with an empty sku, brand and category string and
 * isPreorder false.
 */
internal fun addWithStrategy(onComplete: () -> Unit, productCC: ProductCC?, fragment: MainFragment) =
    fragment.mainViewModel.getProductPromotions(
        productCC?.sku ?: "",
        productCC?.brand ?: "",
        productCC?.categories?.joinCategories(false).orEmpty(),
        productCC?.isPreorder == true,
    ).observeWhile(
        fragment.viewLifecycleOwner
    ) { result ->
        fragment.onAddToCartResult(result, productCC, onComplete)
    }

fun navigateFromCart(navController: NavController, cart: CartContentEntity) {
    // The products are changed in place before setCurrent, so the stored cart already carries
    // isPreorder true.
    cart.products?.forEach { it.isPreorder = true }
    CartContentEntity.setCurrent(cart)
    // A single trade-in product is enough to open the dialog; null products go to checkout.
    if (cart.products?.any { it.preorderUseTradein == true } == true) {
        navController.navigate(R.id.tradein_info_dialog, bundleOf("type" to TradeInInfoDialog.Type.TRADE_IN_CHOOSE_SELECT))
    } else {
        navController.navigate(R.id.checkoutMainFragment)
    }
}
