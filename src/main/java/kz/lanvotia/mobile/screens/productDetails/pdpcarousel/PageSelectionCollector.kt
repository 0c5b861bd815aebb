/*
 * Turns each emitted pager page into an index into the gallery items, stores that index in the
 * view model and, when a label is given, reports it to the page listener.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.mobile.screens.productDetails.PDPCarouselViewModel
import kz.lanvotia.mobile.screens.productDetails.ProductGalleryItem

class PageSelectionCollector(
    private val items: List<ProductGalleryItem>,
    private val model: PDPCarouselViewModel,
    private val label: String?
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // With zero or one item nothing is updated; with 3 items, page 7 gives index 7 % 3 = 1.
        if (items.size > 1) {
            // The pager pages endlessly, so map the page back onto the item list
            val index = value % items.size
            model.currentIndex.value = index
            label?.let { model.pageListener.onPageChanged(index, it) }
        }
    }
}
