/*
 * A no-argument checkout callback that keeps only active products in the shared current cart and
 * attaches fresh device info. It then navigates to checkout for the active cart type, and finally
 * runs the inactive-product check and the begin-checkout analytics call.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.State
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartui.MerchantType

internal class CheckoutClickAction(
    private val fragment: CartNewFragment,
    private val cartTypeState: State<CartNewViewModel.CartType>,
    private val cartSplitState: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        // If there is no current cart, the copy is null and nothing is stored. A product whose
        // isActive is null counts as inactive and is dropped.
        val cartData = CartContentEntity.current?.copy(
            deviceInfo = fragment.sheetController.getDeviceInfo(),
            products = CartContentEntity.current?.products?.filterTo(
                destination = arrayListOf(),
                predicate = { it.isActive == true }
            )
        )
        if (cartData != null) {
            CartContentEntity.setCurrent(cartData)
        }
        fragment.cartNewNavigator.navToCheckout(fragment, cartTypeState.value.code)
        // Records a non-fatal error when the cart still holds selected products that are no longer active
        fragment.cartViewModel.checkNotActiveProducts()
        fragment.cartViewModel.setAnalyticsSenderBeginCheckout(
            isSplitActive = cartSplitState.value,
            selectedBasket = when (fragment.cartViewModel.activeCartType.value) {
                CartNewViewModel.CartType.Lanvotia -> {
                    MerchantType.LANVOTIA
                }

                CartNewViewModel.CartType.Airba_Fresh -> {
                    MerchantType.AIRBA_FRESH
                }
            }
        )
    }
}
