/*
 * Renders the order-details section that lists split-delivery shipping groups, followed by any
 * digital products. OrderDetailsSplitDeliveryBlock wraps everything in PDSTheme and a full-width
 * surface column. It emits one SplitDeliveryProducts block per shipping group, then appends
 * DigitalProduct only when the separate product list has items. Each group shows a header row
 * (status, item count with summed price, date and slot, info icon), then its product cards
 * separated by dividers. Product clicks and info clicks go straight to the caller's callbacks.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.ProductPlpItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.PdsHorizontalProductCard
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.ShippingGroupsStatus
import kz.lanvotia.mobile.screens.profile.orderHistory.models.OrderShippingGroups
import kz.lanvotia.mobile.util.formatPrice

/**
 * Stacks one 16 dp padded horizontal card per product; an empty list yields an empty column, and
 * each click hands the clicked product to onClickProduct.
 */
@Composable
fun DigitalProduct(
    products: List<ProductPlpItem>,
    onClickProduct: (ProductPlpItem) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        products.forEach {
            PdsHorizontalProductCard(
                padding = PaddingValues(all = 16.dp),
                product = it,
                onClickProduct = { clickedProduct: ProductPlpItem ->
                    onClickProduct(clickedProduct)
                }
            )
        }
    }

}

@Composable
fun OrderDetailsSplitDeliveryBlock(
    deliveryGroupsProducts: List<OrderShippingGroups>,
    onProductClick: (ProductPlpItem) -> Unit,
    onInfoClick: () -> Unit,
    products: List<ProductPlpItem>?
) {
    PDSTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(PDSTheme.colors.surface.base),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Groups render in list order, each adding its header row and cards directly into this
            // column.
            deliveryGroupsProducts.forEach { deliveryInfo ->
                SplitDeliveryProducts(deliveryInfo, onProductClick, onInfoClick)
            }
            // A null or empty list skips the digital section entirely, so no empty column is added
            // after the groups.
            if (!products.isNullOrEmpty()) DigitalProduct(products, { full ->
                onProductClick(full)
            })

        }
    }


}

@Composable
fun SplitDeliveryProducts(
    deliveryInfo: OrderShippingGroups,
    onProductClick: (ProductPlpItem) -> Unit,
    onInfoClick: () -> Unit
) {
    val products = deliveryInfo.products
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {
        // A missing product list falls back to 1, so the header reads as one product, while an
        // empty list gives 0 and selects the zero plural form; the same value picks the plural
        // form and fills the format argument.
        val count = products?.size ?: 1
        val quantityText = LocalContext.current.resources.getQuantityString(
            R.plurals.number_of_products, count, products?.size ?: 1
        )
        // Weighted columns split the width left after the unweighted 16 dp icon, roughly 70 to 30.
        Column(
            modifier = Modifier
                .weight(.7f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = deliveryInfo.status.label,
                color = getStatusColor(deliveryInfo.status.code),
                style = PDSTheme.typography.body.regular
            )
            // Sum of the products' totals; null when the group has no product list
            val totalsum: Int? = products?.let { groupProducts ->
                var sum = 0
                // Each price string is parsed as a whole number, and a missing response, missing
                // price or non-integer text counts as 0; for example "1200", null and "12.5" sum
                // to 1200.
                groupProducts.forEach { deliveryProduct: ProductPlpItem ->
                    sum += deliveryProduct.response?.totalPrice?.toIntOrNull() ?: 0
                }
                sum
            }
            Text(
                text = "$quantityText, ${formatPrice(totalsum, true)}",
                color = PDSTheme.colors.text.secondary,
                style = PDSTheme.typography.body.regular
            )
        }
        Column(
            modifier = Modifier
                .weight(.3f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The trailing comma joins the date visually to the slot text shown beneath it.
            Text(
                text = deliveryInfo.shippingDate + ",",
                color = PDSTheme.colors.accent.primary,
                style = PDSTheme.typography.body.regular
            )
            Text(
                text = deliveryInfo.slot,
                color = PDSTheme.colors.text.tertiary,
                style = PDSTheme.typography.body.regular
            )
        }
        val painter: Painter = painterResource(id = R.drawable.ic_info)
        Image(
            modifier = Modifier
                .size(16.dp)
                .clickable {
                    onInfoClick()
                },
            painter = painter,
            contentDescription = "info icon",
            colorFilter = ColorFilter.tint(PDSTheme.colors.text.tertiary)
        )
    }

    // The cards are emitted after the Row, so they land in the caller's column below the header,
    // and every card, the last included, is followed by a divider.
    products?.forEach { product ->
        PdsHorizontalProductCard(
            padding = PaddingValues(all = 16.dp),
            product = product,
            onClickProduct = onProductClick
        )
        Divider(
            Modifier.fillMaxWidth(),
            color = PDSTheme.colors.surface.primary,
            thickness = 1.dp
        )
    }
}

/**
 * Only the completed shipping-group code gets the success colour; any other code, null included,
 * gets the secondary error colour.
 */
@Composable
private fun getStatusColor(statusCode: String?): Color =
    if (statusCode == ShippingGroupsStatus.SHIPPING_GROUP_COMPLETED.value) PDSTheme.colors.success.base
    else PDSTheme.colors.error.secondary
