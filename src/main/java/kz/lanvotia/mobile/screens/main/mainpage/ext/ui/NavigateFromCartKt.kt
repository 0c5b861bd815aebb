package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.checkout.TradeInInfoDialog

fun navigateFromCart(navController: NavController, cart: CartContentEntity) {
    // Every product is marked preorder before the cart becomes the current one, so checkout treats
    // the whole cart that way.
    cart.products?.forEach { it.isPreorder = true }
    CartContentEntity.setCurrent(cart)
    // One trade-in product is enough to open the trade-in dialog instead of checkout.
    if (cart.products?.any { it.preorderUseTradein == true } == true) {
        navController.navigate(R.id.tradein_info_dialog, bundleOf("type" to TradeInInfoDialog.Type.TRADE_IN_CHOOSE_SELECT))
    } else {
        navController.navigate(R.id.checkoutMainFragment)
    }
}
