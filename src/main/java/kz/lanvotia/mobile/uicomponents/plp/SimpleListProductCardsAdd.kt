/*
 * Adapts a product callback to the sticker-added action; with null actions it does nothing.
 */
package kz.lanvotia.mobile.uicomponents.plp

import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem

internal class SimpleListProductCardsAdd(
    private val actions: StickerListActions?,
) : (ProductPlpItem) -> Unit {
    override fun invoke(product: ProductPlpItem) {
        actions?.onStickerAdded(product)
    }
}
