/*
 * Callbacks for when a product list item is opened or closed.
 */
package app.resources3

import app.ui.components.ProductPlpItem

interface ItemActions {
    fun onItemOpened(item: ProductPlpItem)

    fun onItemClosed(item: ProductPlpItem)
}
