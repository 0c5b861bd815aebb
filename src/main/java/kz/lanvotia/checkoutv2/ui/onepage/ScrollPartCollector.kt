/*
 * Handles a requested checkout section by looking up its recorded position in partsMap and
 * scrolling the page there.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ScrollPartCollector(
    private val partsMap: MutableMap<CheckoutScrollParts, Int>,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val offset: Int
) : FlowCollector<CheckoutScrollParts> {
    override suspend fun emit(value: CheckoutScrollParts) {
        // A missing entry becomes 0, and 0 means no scroll, so a section recorded at position 0 is
        // never scrolled to.
        val scrollValue = partsMap[value] ?: 0
        Timber.d("scrollPart $scrollValue")
        if (scrollValue != 0) {
            // The scroll runs in a separate coroutine on scope, so emit returns without waiting
            // for the animation.
            scope.launch {
                ScrollToPartAction(scrollState, scrollValue, offset).invoke()
            }
        }
    }
}
