/*
 * Flips a product's cart membership: a product whose isInCart is true is removed, and any other
 * value selects it; with null actions it does nothing.
 */
package kz.lanvotia.mobile.uicomponents.plp

import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem

internal class SimpleListProductCardsToggle(
    private val actions: StickerListActions?,
) : (ProductPlpItem) -> Unit {
    override fun invoke(product: ProductPlpItem) {
        when (product.isInCart) {
            true -> actions?.onStickerRemoved(product)
            else -> actions?.onStickerSelected(product)
        }
    }
}
