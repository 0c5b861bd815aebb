/*
 * Wraps the product card in PDSTheme. On each composition that is not skipped, it remembers
 * ProductDelegateCardContent as a composable lambda and passes it as the theme's content, leaving
 * the first two theme arguments null. Skipping follows the same 0xB mask rule as the card content,
 * and trace events surround the work only while tracing is active.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.binding.ProductItemComposeBinding
import composelambdas.ComposableLambdas
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem

internal class ProductDelegateThemedContent(
    private val holder: AdapterDelegateViewBindingViewHolder<ProductPlpItem, ProductItemComposeBinding>,
    private val listener: StickerListActions,
    private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // A masked value of 0x2 with a skipping composer reuses the previous output; any other
        // value recomposes the theme and everything under it.
        if ((changed and 0xB) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1161123877,
                    changed,
                    -1,
                    "kz.lanvotia.mobile.screens.main.refactor.delegate.productDelegate.<anonymous>.<anonymous> (ProductDelegate.kt:25)",
                )
            }
            // The content key -601765772 is the same number ProductDelegateCardContent passes to
            // traceEventStart.
            PDSTheme(
                null,
                null,
                ComposableLambdas
                    .rememberComposableLambda(
                        composer,
                        -601765772,
                        ProductDelegateCardContent(holder, listener, enabled),
                    ),
                composer,
                384,
                3,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
