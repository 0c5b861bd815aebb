package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.ProductPlpItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import ua0.FavouriteState

/** The second grid's title over the unavailable products. */
@Composable
internal fun LazyGridItemScope.UnavailableProductsTitle(topPadding: Dp) = FavouriteContentEmptyText(topPadding.value)

/** An on-sale product's card of the second grid: its delivery line opens [onShowDeliveryClicked], Delete takes it off the wish list. */
@Composable
internal fun FavouriteProductCard(product: FavouriteState.Product, onShowDeliveryClicked: () -> Unit, onDeleteFromWishlistClicked: () -> Unit) =
    Column(Modifier.padding(8.dp)) {
        PdsText(product.item.title)
        PdsText(product.item.price)
        PdsText(product.item.deliveryDate?.text.orEmpty(), Modifier.clickable(onClick = onShowDeliveryClicked))
        PdsText(stringResource(R.string.delete), Modifier.clickable(onClick = onDeleteFromWishlistClicked))
    }

/** The product that a card's cart button added, as the cart screens name it. */
internal fun cartItemOf(item: ProductPlpItem) = item.toProductCC()
