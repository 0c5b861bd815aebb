package app.resources3

import app.ui.components.ProductPlpItem

/**
 * List-level sticker callbacks, also receiving item open and close events.
 */
interface StickerListActions : ItemActions, Resettable {

    fun onStickerAdded(item: ProductPlpItem)

    fun onStickerRemoved(item: ProductPlpItem)

    fun onStickerSelected(item: ProductPlpItem)

    // The product cards' names for the same callbacks, as the screens implement them.
    fun onProductClick(item: ProductPlpItem) = onStickerAdded(item)

    fun onAddToCart(item: ProductPlpItem) = onItemOpened(item)

    fun onRemoveFromCart(item: ProductPlpItem) = onStickerRemoved(item)

    fun onFavoriteClick(item: ProductPlpItem) = onStickerSelected(item)

    // The older main page's names: adding a product, and the in-cart card's "to the cart".
    fun onAddProductToCart(item: ProductPlpItem) = onItemOpened(item)

    fun onNavigateToCart(item: ProductPlpItem) = onStickerRemoved(item)

}
