/*
 * Handles each Sku emitted by wishlist toggle events by showing a login prompt sheet over the cart
 * fragment. Every event gets two new sheet states. The first hosts the prompt, and the second goes
 * to NavigateToLoginLambda with the raw sku value for the login flow it starts.
 */
package kz.lanvotia.cart.ui

import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import valuetypes.Sku

internal class NavigationCollector(
    private val fragment: CartNewFragment
) : FlowCollector<Sku> {
    override suspend fun emit(value: Sku) {
        val productSku = value.value
        val sheetState =
            PdsModalBottomSheetState(skipHalfExpanded = true)
        val loginSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
        fragment.showBottomSheet(sheetState) {
            val fragment = fragment
            NavigateToLoginBottomSheetDefault(
                sheetStateLogin = sheetState,
                onNewAccountClick = wishlistAuthAltLambda(),
                navigation = fragment,
                onLoginClick = NavigateToLoginLambda(
                    sheetState = loginSheetState,
                    navigation = fragment,
                    sku = productSku,
                ),
            )
        }
    }
}
