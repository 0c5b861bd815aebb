/*
 * Grid key function returning the sku of the item at an index, so keys follow products rather than
 * positions.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import app.ui.components.ProductPlpItem

internal fun FavouriteContentKey(items: List<ProductPlpItem>): (Int) -> Any = { index ->
    items[index].sku
}
