/*
 * Adapts a cart-entry callback to the sticker-selected action for one fixed product and ignores
 * the entry it receives; with null actions it does nothing.
 */
package kz.lanvotia.mobile.uicomponents.plp

import app.resources3.StickerListActions
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import app.ui.components.ProductPlpItem

internal class SimpleListProductCardsSelect(
    private val actions: StickerListActions?,
    private val product: ProductPlpItem,
) : (CartContentEntity) -> Unit {
    override fun invoke(it: CartContentEntity) {
        actions?.onStickerSelected(product)
    }
}
