/*
 * Adapts a no-argument callback to the sticker-removed action for one fixed product; with null
 * actions it does nothing.
 */
package kz.lanvotia.mobile.uicomponents.plp

import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem

internal class SimpleListProductCardsRemove(
    private val actions: StickerListActions?,
    private val product: ProductPlpItem,
) : () -> Unit {
    override fun invoke() {
        actions?.onStickerRemoved(product)
    }
}
