/*
 * Draws one favourite product card in a two-column grid. The item's index picks the horizontal
 * padding for its column. The card gets its actions from FavoritesProductActions, and its
 * add-to-cart slot is filled by FavouriteContentAddToCart, which receives the same index and list.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.ProductCardNew
import app.ui.components.ProductPlpItem

@Composable
internal fun LazyGridItemScope.FavouriteContentItem(
    index: Int,
    items: List<ProductPlpItem>,
    fragment: FavoritesFragment
) {
    // Even items sit in the left column, odd items in the right one.
    val padding = if (index % 2 == 0) {
        // Left column: 8 dp on the outer edge and 4 dp toward the neighbour, so two adjacent cards
        // leave an 8 dp gap.
        Modifier.padding(start = 8.dp, end = 4.dp)
    } else {
        // For example, index 3 gives 3 % 2 = 1 and lands here, mirroring the left-column insets.
        Modifier.padding(start = 4.dp, end = 8.dp)
    }
    ProductCardNew(
        padding = PaddingValues(vertical = 8.dp),
        item = items[index],
        actions = FavoritesProductActions(fragment),
        modifier = padding,
        isFullWidth = false,
        addToCartSlot = { modifier ->
            FavouriteContentAddToCart(modifier, index, items, fragment)
        }
    )
}
