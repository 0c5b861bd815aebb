package kz.lanvotia.cart.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import formatting.PriceFormatter
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.cartui.CartServicesUI
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.models.products.TradeInInfo
import kz.lanvotia.domain.models.products.TradeInWidgetData
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import resources.R
import ui.cart.CartDeliveryInfoUI
import valuetypes.Sku

/**
 * A cart line: its check box, title, price (the old price when it differs), the count with its
 * minus and plus, its delete and wish-list heart, its services and trade-in actions, and the goods
 * that go with it (its accessories), each with its add. The last unit's minus asks for the removal
 * (onClickRemove) instead of lowering the count.
 */
@Composable
fun ItemCart(
    cart: ProductCart,
    tradeInWidgetData: TradeInWidgetData?,
    showTradeIn: Boolean,
    onAddServicesOrGifts: ((ProductCC, List<Packet>, List<CartServicesUI>, List<String>) -> Unit)?,
    onClickRemove: (Sku) -> Unit,
    onClickProduct: (String, String, String?, String?) -> Unit,
    onTradeInClick: (String, String, String?, String?) -> Unit,
    tradeInRestart: (String, String, String, String?) -> Unit,
    onAddCertificateClicked: (ProductCart) -> Unit,
    onAddBlackServiceClick: (ProductCC, ProductCart.BlackService) -> Unit,
    onAddServiceClick: (ProductCC, ProductCart.TechnoServiceAndInstallation) -> Unit,
    onSwitchTradeIn: (Boolean, ProductCC) -> Unit,
    onTradeInWidgetDataChange: (ProductCC, TradeInInfo?) -> Unit,
    onAddAccessoryClick: (ProductCart.Complementary) -> Unit,
    deliveryInfo: CartDeliveryInfoUI?,
    onFastDeliveryIconClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = cart.isSelected, onCheckedChange = cart.onClickCheckBox)
            PdsText(
                text = cart.title,
                modifier = Modifier
                    .weight(1f)
                    .clickable { onClickProduct(cart.sku, cart.image, cart.title, cart.cartProduct.type) },
                color = PDSTheme.colors.textColors.textMain,
                style = PDSTheme.typography.paragraph.mediumRegular
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PdsText(
                text = PriceFormatter.format(cart.price),
                color = PDSTheme.colors.textColors.textMain,
                style = PDSTheme.typography.headings.h700
            )
            if (cart.oldPrice.isNotEmpty() && cart.oldPrice != cart.price) {
                PdsText(
                    text = PriceFormatter.format(cart.oldPrice),
                    color = PDSTheme.colors.textColors.textSecondary,
                    style = PDSTheme.typography.paragraph.mediumRegular
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            ItemCartCount(
                count = cart.count,
                onClickAdd = cart.onClickAdd,
                onClickRemove = {
                    if (cart.count == 1) onClickRemove(Sku(cart.sku)) else cart.onClickRemove()
                }
            )
            PdsText(
                text = stringResource(R.string.delete),
                modifier = Modifier.clickable { onClickRemove(Sku(cart.sku)) },
                color = PDSTheme.colors.textColors.textSecondary,
                style = PDSTheme.typography.paragraph.mediumRegular
            )
            // The wish list's heart, filled while the product is on it.
            PdsText(
                text = if (cart.isInWishlist) "♥" else "♡",
                modifier = Modifier.clickable(onClick = cart.onClickWishList),
                color = PDSTheme.colors.textColors.textMain,
                style = PDSTheme.typography.paragraph.mediumRegular
            )
        }
        // The services put on the line (warranty, installation), each with its price.
        cart.services.filter { it.count > 0 }.forEach { service ->
            PdsText(
                text = "${service.title} ${PriceFormatter.format(service.price)}",
                color = PDSTheme.colors.textColors.textSecondary,
                style = PDSTheme.typography.paragraph.mediumRegular
            )
        }
        // The services sheet offers the line's packets and services with those already chosen.
        if (cart.hasServices && onAddServicesOrGifts != null) {
            PdsText(
                text = stringResource(R.string.services_and_installation_count),
                modifier = Modifier.clickable {
                    onAddServicesOrGifts(
                        cart.cartProduct,
                        cart.packets,
                        cart.services,
                        cart.services.filter { it.count > 0 }.map { it.sku }
                    )
                },
                color = PDSTheme.colors.textColors.textMain,
                style = PDSTheme.typography.paragraph.mediumRegular
            )
        }
        cart.blackService?.takeIf { !cart.hasSelectedService }?.let { service ->
            PdsText(
                text = "${service.title} ${PriceFormatter.format(service.price)}",
                modifier = Modifier.clickable { onAddBlackServiceClick(cart.cartProduct, service) },
                color = PDSTheme.colors.textColors.textMain,
                style = PDSTheme.typography.paragraph.mediumRegular
            )
        }
        if (showTradeIn && cart.tradeinAvailable) {
            PdsText(
                text = stringResource(R.string.tradein),
                modifier = Modifier.clickable { onSwitchTradeIn(!cart.tradeIn, cart.cartProduct) },
                color = PDSTheme.colors.textColors.textMain,
                style = PDSTheme.typography.paragraph.mediumRegular
            )
        }
        // The goods that go with the line (accessories), each with its price and its add to the cart.
        cart.complementaryProducts.forEach { accessory ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                PdsText(
                    text = accessory.title,
                    modifier = Modifier.weight(1f),
                    color = PDSTheme.colors.textColors.textMain,
                    style = PDSTheme.typography.paragraph.mediumRegular
                )
                PdsText(
                    text = PriceFormatter.format(accessory.price),
                    color = PDSTheme.colors.textColors.textMain,
                    style = PDSTheme.typography.paragraph.mediumRegular
                )
                PdsText(
                    text = stringResource(R.string.add_to_cart_short),
                    modifier = Modifier.clickable { onAddAccessoryClick(accessory) },
                    color = PDSTheme.colors.textColors.textMain,
                    style = PDSTheme.typography.paragraph.mediumRegular
                )
            }
        }
    }
}

/** The line's count between its minus and its plus. */
@Composable
fun ItemCartCount(
    count: Int,
    onClickAdd: () -> Unit,
    onClickRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        PdsText(text = "−", modifier = Modifier.clickable(onClick = onClickRemove), style = PDSTheme.typography.headings.h700)
        PdsText(text = count.toString(), style = PDSTheme.typography.headings.h700)
        PdsText(text = "+", modifier = Modifier.clickable(onClick = onClickAdd), style = PDSTheme.typography.headings.h700)
    }
}

/** The header over the lines: select all (with the number selected) and delete the selected. */
@Composable
fun ItemCartProductSelectAll(
    allSelected: Boolean,
    selectedCount: Int,
    onToggleAll: ((Boolean) -> Unit)?,
    onClickDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = allSelected, onCheckedChange = onToggleAll)
        PdsText(
            text = stringResource(R.string.cart_summary_product_count, selectedCount),
            modifier = Modifier.weight(1f),
            style = PDSTheme.typography.paragraph.mediumRegular
        )
        if (selectedCount > 0) {
            PdsText(
                text = stringResource(R.string.delete),
                modifier = Modifier.clickable(onClick = onClickDelete),
                color = PDSTheme.colors.textColors.textSecondary,
                style = PDSTheme.typography.paragraph.mediumRegular
            )
        }
    }
}

/** A line that can't be ordered: its title opens the product, with similar products and delete. */
@Composable
fun unavailableCart(
    cart: ProductCart.UnavailableCart,
    modifier: Modifier = Modifier,
    onClickProduct: (String, String, String?, String?) -> Unit,
    onClickShowSimilar: (Sku) -> Unit,
    onClickRemove: (Sku) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PdsText(
            text = cart.title,
            modifier = Modifier.clickable { onClickProduct(cart.sku, cart.image, cart.title, cart.type) },
            color = PDSTheme.colors.textColors.textSecondary,
            style = PDSTheme.typography.paragraph.mediumRegular
        )
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            PdsText(
                text = stringResource(R.string.similar_products),
                modifier = Modifier.clickable { onClickShowSimilar(Sku(cart.sku)) },
                style = PDSTheme.typography.paragraph.mediumRegular
            )
            PdsText(
                text = stringResource(R.string.delete),
                modifier = Modifier.clickable { onClickRemove(Sku(cart.sku)) },
                style = PDSTheme.typography.paragraph.mediumRegular
            )
        }
    }
}
