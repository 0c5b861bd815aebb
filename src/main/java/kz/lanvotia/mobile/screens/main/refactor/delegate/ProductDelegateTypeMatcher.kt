/*
 * Claims list entries for the product delegate by type alone: any ProductPlpItem matches, and the
 * list and position are never consulted.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import functions.TriFunction
import app.ui.components.ProductPlpItem

class ProductDelegateTypeMatcher : TriFunction<Any?, List<Any?>, Int, Boolean> {
    override fun invoke(item: Any?, currentList: List<Any?>, position: Int): Boolean = item is ProductPlpItem
}
