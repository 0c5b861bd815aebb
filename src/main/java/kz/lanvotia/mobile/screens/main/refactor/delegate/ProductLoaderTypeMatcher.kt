/*
 * Matches any entry that is a ProductLoader, imported here as ProductLoaderItem; the list and
 * position are ignored.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import functions.TriFunction
import gallara.ProductLoader as ProductLoaderItem

class ProductLoaderTypeMatcher : TriFunction<Any?, List<Any?>, Int, Boolean> {
    override fun invoke(item: Any?, currentList: List<Any?>, position: Int): Boolean = item is ProductLoaderItem
}
