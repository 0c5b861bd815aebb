/*
 * Shows the cart's product list: AirbaFreshCartContent reads items from CartNewViewModel and, if
 * any exist, hands them to AirbaFreshCartBlock between spacers. The block draws a select-all
 * header from two more view-model state flows, then one row per product, forwarding the callbacks
 * unchanged.
 */
package kz.lanvotia.cart.ui.components.airba_fresh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kz.lanvotia.cart.ui.CartNewViewModel
import kz.lanvotia.cart.ui.components.ItemCartProductSelectAll
import kz.lanvotia.domain.models.cartui.ProductCart
import valuetypes.Sku

@Composable
fun AirbaFreshCartBlock(
    model: CartNewViewModel = hiltViewModel(),
    onClickRemove: (Sku) -> Unit,
    onClickProduct: (String, String, String, String) -> Unit,
    cartItems: List<ProductCart>,
) {
    // Collecting as state makes the header recompose whenever either flow emits.
    val bonusCount by model.bonusCountState.collectAsState()
    val isWishlistBusy by model.isWishlistBusyState.collectAsState()

    // Toggle and delete call the view model directly; the selected count is bonusCount converted
    // with toInt.
    ItemCartProductSelectAll(
        allSelected = isWishlistBusy,
        selectedCount = bonusCount.toInt(),
        onToggleAll = model::select,
        onClickDelete = model::deleteSelectedProducts,
    )

    // Rows follow list order.
    cartItems.forEach { cart ->
        AirbaFreshItemCart(
            product = cart,
            onClickRemove = onClickRemove,
            onClick = onClickProduct,
        )
    }
}

@Composable
fun AirbaFreshCartContent(
    model: CartNewViewModel = hiltViewModel(),
    onClickRemove: (Sku) -> Unit,
    onClickProduct: (String, String, String, String) -> Unit,
) {
    val cartItems by model.cartItems.collectAsState()
    // An empty cart emits no UI at all, not even the spacers.
    if (cartItems.isEmpty()) return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // No model is passed, so the block resolves its own through hiltViewModel.
        AirbaFreshCartBlock(
            onClickRemove = onClickRemove,
            onClickProduct = onClickProduct,
            cartItems = cartItems,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
