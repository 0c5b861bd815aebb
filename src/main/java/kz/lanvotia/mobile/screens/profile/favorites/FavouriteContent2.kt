/*
 * Fills the favorites lazy grid from a FavouriteState. Each available product becomes a
 * FavouriteProductCard in the grid's columns. When unavailable products exist, they follow after a
 * full-width title, each as a full-width unavailableCart row. Card actions call back into the
 * fragment to open the delivery bottom sheet, remove the product from the wish list or open the
 * product. Keys come from product ids, and Compose requires keys to be unique across the whole
 * grid, so an id must not appear in both lists.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import kz.lanvotia.cart.ui.components.unavailableCart
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import ua0.FavouriteState

internal class FavouriteContent2(
    private val state: FavouriteState,
    private val fragment: FavoritesFragment
) : Function1<LazyGridScope, Unit> {
    override fun invoke(p1: LazyGridScope) {
        val products = state.products

        // No span is given, so available products use the default single-cell span and wrap across
        // the columns.
        p1.items(
            count = products.size,
            key = { products[it].id },
            itemContent = { index ->
                val product = products[index]
                FavouriteProductCard(
                    product = product,
                    onShowDeliveryClicked = { fragment.openBottomSheet(product.id) },
                    onDeleteFromWishlistClicked = { fragment.removeFromWishList(product.id) }
                )
            })
        // The unavailable products title only gets a top gap when available products are shown above it
        val titlePadding = if (state.products.isEmpty()) 0.dp else 16.dp
        val unavailableProducts = state.unavailableProducts
        // With an empty unavailable list, neither the title nor any rows are emitted.
        if (unavailableProducts.isNotEmpty()) {
            // maxLineSpan makes the title fill an entire row whatever the column count.
            p1.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { UnavailableProductsTitle(topPadding = titlePadding) }
            )
            // Each unavailable product fills a whole row, with a secondary background and 16.dp
            // inner padding, and the last argument is passed as true.
            p1.items(
                count = unavailableProducts.size,
                key = { unavailableProducts[it].id },
                span = { GridItemSpan(maxLineSpan) },
                itemContent = { index ->
                    val product = unavailableProducts[index]
                    unavailableCart(
                        product,
                        fragment::removeFromWishList,
                        { fragment.openProduct(it) },
                        Modifier
                            .background(PDSTheme.colors.background.secondary, RectangleShape)
                            .padding(16.dp),
                        fragment::openBottomSheet,
                        true
                    )
                })
        }
    }
}
