/*
 * Renders the cart's product list: a select-all header, a row for each available product, and a
 * block of unavailable products below them. CartItemsContainer reads the unavailable list and the
 * all-selected flag from StateFlows, so the list recomposes whenever either flow emits. The
 * available products and the other values come in as plain parameters. Most callbacks pass
 * straight through to the item composables. The remove callback is wrapped so that its Boolean
 * tells whether the removed item came from the available rows (true) or the unavailable block
 * (false).
 */
package kz.lanvotia.cart.ui.containers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.ServiceResIds
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.StateFlow
import kz.lanvotia.cart.ui.components.ItemCart
import kz.lanvotia.cart.ui.components.ItemCartProductSelectAll
import kz.lanvotia.cart.ui.components.unavailableCart
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.cartui.CartServicesUI
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.TradeInInfo
import kz.lanvotia.domain.models.products.TradeInWidgetData
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import ui.cart.CartDeliveryInfoUI
import valuetypes.Sku

/**
 * Emits nothing when both product lists are empty. Otherwise it emits one Column that holds the
 * header, the rows and UnavailableBlock.
 */
@Composable
internal fun CartItemsContainer(
    products: ImmutableList<ProductCart>,
    unavailableCartsState: StateFlow<List<ProductCart.UnavailableCart>>,
    allProductSelectedState: StateFlow<Boolean>,
    tradeInWidgetData: TradeInWidgetData?,
    showTradeIn: Boolean,
    selectedCount: Int,
    onClickDelete: () -> Unit,
    onClickRemove: (Sku, Boolean) -> Unit,
    onClickProduct: (
        String,
        String,
        String?,
        String?
    ) -> Unit,
    onAddBlackServiceClick: (ProductCC, ProductCart.BlackService) -> Unit,
    onAddServiceClick: (
        ProductCC,
        ProductCart.TechnoServiceAndInstallation
    ) -> Unit,
    onAddServicesOrGifts: ((
        ProductCC,
        List<Packet>,
        List<CartServicesUI>,
        List<String>
    ) -> Unit)?,
    onTradeInClick: (
        String,
        String,
        String?,
        String?
    ) -> Unit,
    tradeInRestart: (String, String, String, String?) -> Unit,
    onAddCertificateClicked: (ProductCart) -> Unit,
    onClickShowSimilar: (Sku) -> Unit,
    onAddComplementaryClick: (ProductCart.Complementary) -> Unit,
    modifier: Modifier = Modifier,
    onToggleAll: ((Boolean) -> Unit)? = null,
    onSwitchTradeIn: (Boolean, ProductCC) -> Unit,
    onTradeInWidgetDataChange: (ProductCC, TradeInInfo?) -> Unit,
    deliveryInfo: CartDeliveryInfoUI?,
    onFastDeliveryIconClick: () -> Unit,
) {
    // Collected before the early return because the emptiness check depends on this list.
    val unavailableCarts by unavailableCartsState.collectAsState()

    // If both lists are empty, the composable returns here. The all-selected flow below is then
    // not collected at all.
    if (products.isEmpty() && unavailableCarts.isEmpty()) return

    val allSelected by allProductSelectedState.collectAsState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The select-all header and the product rows appear only for available products. With only
        // unavailable items, the Column starts directly with UnavailableBlock.
        if (products.isNotEmpty()) {
            ItemCartProductSelectAll(
                allSelected = allSelected,
                selectedCount = selectedCount,
                onToggleAll = onToggleAll,
                onClickDelete = onClickDelete
            )

            // Every row gets the same tradeInWidgetData, showTradeIn and deliveryInfo. Remove from
            // a row calls onClickRemove(sku, true).
            products.forEach { product ->
                ItemCart(
                    cart = product,
                    tradeInWidgetData = tradeInWidgetData,
                    showTradeIn = showTradeIn,
                    onAddServicesOrGifts = onAddServicesOrGifts,
                    onClickRemove = { sku -> onClickRemove(sku, true) },
                    onClickProduct = onClickProduct,
                    onTradeInClick = onTradeInClick,
                    tradeInRestart = tradeInRestart,
                    onAddCertificateClicked = onAddCertificateClicked,
                    onAddBlackServiceClick = onAddBlackServiceClick,
                    onAddServiceClick = onAddServiceClick,
                    onSwitchTradeIn = onSwitchTradeIn,
                    onTradeInWidgetDataChange = onTradeInWidgetDataChange,
                    onAddAccessoryClick = onAddComplementaryClick,
                    deliveryInfo = deliveryInfo,
                    onFastDeliveryIconClick = onFastDeliveryIconClick
                )
            }
        }

        // Removals here call onClickRemove(sku, false). The top padding is 0 dp when no available
        // products sit above, and 16 dp otherwise.
        UnavailableBlock(
            unavailable = unavailableCarts.toImmutableList(),
            onClickRemove = { sku -> onClickRemove(sku, false) },
            onClickProduct = onClickProduct,
            onClickShowSimilar = onClickShowSimilar,
            modifier = Modifier.padding(
                start = 16.dp,
                top = if (products.isEmpty()) 0.dp else 16.dp,
                bottom = 8.dp
            )
        )
    }
}

/**
 * Emits its header and items straight into the caller's layout, with no wrapper of its own, so
 * inside CartItemsContainer they stack in that Column.
 */
@Composable
internal fun UnavailableBlock(
    unavailable: ImmutableList<ProductCart.UnavailableCart>,
    onClickRemove: (Sku) -> Unit,
    onClickProduct: (
        String,
        String,
        String?,
        String?
    ) -> Unit,
    onClickShowSimilar: (Sku) -> Unit,
    modifier: Modifier = Modifier
) {
    // With no unavailable items, neither the heading nor any row is shown.
    if (unavailable.isEmpty()) return

    // The caller's modifier, including its padding, applies only to this heading and not to the
    // rows below.
    PdsText(
        text = stringResource(ServiceResIds.not_available),
        modifier = modifier,
        color = PDSTheme.colors.base().tertiary,
        style = PDSTheme.typography.bold.headline
    )

    // Each unavailable item gets its own accent background and 16 dp inner padding.
    unavailable.forEach { unavailableProduct ->
        unavailableCart(
            cart = unavailableProduct,
            modifier = Modifier
                .background(PDSTheme.colors.accent.background)
                .padding(16.dp),
            onClickProduct = onClickProduct,
            onClickShowSimilar = onClickShowSimilar,
            onClickRemove = onClickRemove
        )
    }
}
