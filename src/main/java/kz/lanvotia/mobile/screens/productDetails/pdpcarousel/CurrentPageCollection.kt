/*
 * Observes the pager's current page as a snapshot flow and hands each distinct new value to a
 * PageSelectionCollector, suspending until the calling coroutine is cancelled.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kz.lanvotia.mobile.screens.productDetails.PDPCarouselViewModel
import kz.lanvotia.mobile.screens.productDetails.ProductGalleryItem

suspend fun collectCurrentPage(
    state: PagerState,
    items: List<ProductGalleryItem>,
    model: PDPCarouselViewModel,
    label: String?
) {
    // The snapshot flow re-reads currentPage whenever it changes and skips repeats, so the
    // collector only sees page changes.
    snapshotFlow { state.currentPage }
        .collect(PageSelectionCollector(items, model, label))
}
