/*
 * Draws the cart footer. When the visibility value is non-zero and a selected-product summary
 * exists, it shows the total and economy price with a checkout action. Below that, a spacer fills
 * the remaining space with the background colour.
 */
package kz.lanvotia.cart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import kz.lanvotia.cart.ui.components.ItemCartFooter
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import androidx.compose.foundation.layout.Spacer

@Composable
internal fun FooterContent(
    fragment: CartNewFragment,
    visibilityState: State<Int>
) {
    val cartTypeState = fragment.cartViewModel.activeCartType.collectAsState()
    if (visibilityState.value != 0) {
        val selectedProductState = fragment.cartViewModel.selectedProductState.collectAsState()
        // isWishlistBusyState is the value the checkout action reports as isSplitActive.
        val cartSplitState = fragment.cartViewModel.isWishlistBusyState.collectAsState()
        // While the summary is null, no footer item is drawn, but the spacer below still is.
        selectedProductState.value?.let {
            ItemCartFooter(
                totalPrice = it.price,
                economyPrice = it.economy,
                cartType = cartTypeState.value,
                action = CheckoutClickAction(fragment, cartTypeState, cartSplitState)
            )
        }
    }
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                color = PDSTheme.colors.palette.background,
                shape = RectangleShape
            )
    )
}
