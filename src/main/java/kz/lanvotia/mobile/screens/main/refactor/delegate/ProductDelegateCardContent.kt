/*
 * Draws the product card body inside the theme. It reads the holder's item and its shortVersion
 * and wraps the add-to-cart slot in a remembered composable lambda. It then hands these to
 * productCardNew along with 8 dp vertical padding and the sticker listener. When the changed flags
 * show nothing new and the composer is skipping, the whole group is skipped.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import app.binding.ProductItemComposeBinding
import composelambdas.ComposableLambdas
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kz.lanvotia.mobile.pixeldesignsystem.compose.cards.productCardNew
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem

internal class ProductDelegateCardContent(
    private val holder: AdapterDelegateViewBindingViewHolder<ProductPlpItem, ProductItemComposeBinding>,
    private val listener: StickerListActions,
    private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // With the flags masked by 0xB, only the value 0x2 allows a skip. For example, changed =
        // 0x3 masks to 0x3 and forces a redraw.
        if ((changed and 0xB) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -601765772,
                    changed,
                    -1,
                    "kz.lanvotia.mobile.screens.main.refactor.delegate.productDelegate.<anonymous>.<anonymous>.<anonymous> (ProductDelegate.kt:26)",
                )
            }
            val padding = PaddingValues(vertical = 8.dp)
            // item and shortVersion are read fresh on each composition, so a rebound holder shows
            // its new item.
            val item = holder.item
            val shortVersion = holder.item.shortVersion
            // The slot is remembered under key 408594074, the key ProductDelegateAddToCartContent
            // traces with, so the composer can reuse it across recompositions instead of building
            // a new lambda each time.
            val content = ComposableLambdas
                .rememberComposableLambda(
                    composer,
                    408594074,
                    ProductDelegateAddToCartContent(holder, listener, enabled),
                )
            productCardNew(padding, item, listener, null, false, shortVersion, content, composer, 1573382, 24)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
