package app.resources3

import app.ui.components.ProductPlpItem

/**
 * List-level sticker callbacks, also receiving item open and close events.
 */
interface StickerListActions : ItemActions, Resettable {

    fun onStickerAdded(item: ProductPlpItem)

    fun onStickerRemoved(item: ProductPlpItem)

    fun onStickerSelected(item: ProductPlpItem)

}
