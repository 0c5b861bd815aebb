/*
 * Renders the add-to-cart button inside a product card from the holder's current item. It is
 * called as a composable slot that takes a modifier. It first works out whether the modifier
 * changed, then skips when the composer allows it and nothing changed. Otherwise it builds
 * AddToCartParams from the item and passes them to setupAddToCartButton at medium size. Open and
 * remove callbacks reach the sticker listener through ProductDelegateOpenedListener and
 * ProductDelegateRemoveListener, and trace events wrap the work only while tracing is active.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.binding.ProductItemComposeBinding
import cartparams.AddToCartParams
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import functions.TriFunction
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.uicomponents.addtocart.setupAddToCartButton
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem

/**
 * The trace key 408594074 is the same number ProductDelegateCardContent uses when it remembers
 * this class as its composable slot.
 */
internal class ProductDelegateAddToCartContent(
    private val holder: AdapterDelegateViewBindingViewHolder<ProductPlpItem, ProductItemComposeBinding>,
    private val listener: StickerListActions,
    private val enabled: Boolean,
) : TriFunction<Modifier, Composer, Int, Unit> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        // changed is copied into a local so the modifier's flag bits can be filled in before the
        // skip check reads them.
        var changed = changed
        // Mark the modifier as changed or unchanged for this recomposition
        if ((changed and 0xE) == 0) {
            changed =
                changed or (if (composer.changed(modifier)) 0x4 else 0x2)
        }
        // Skipping needs the masked bits to equal exactly 0x12. For example, changed = 0 with an
        // unchanged modifier becomes 0x2, and 0x2 and 0x5B is 0x2, so the button is still drawn.
        // It is skipped only when bit 0x10 is also set and the modifier is unchanged.
        if ((changed and 0x5B) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    408594074,
                    changed,
                    -1,
                    "kz.lanvotia.mobile.screens.main.refactor.delegate.productDelegate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProductDelegate.kt:32)",
                )
            }
            // The item is read from the holder during composition, so a holder bound to a new item
            // draws that item's button.
            holder.item.run {
                // A null isAvailable counts as available. The modifier's flag bits (changed and
                // 0xE) are forwarded with the call.
                setupAddToCartButton(
                    modifier = modifier,
                    params =
                        AddToCartParams(
                            sku = sku,
                            orderId = "",
                            categories = categories,
                            type = type,
                            merchantProduct = merchantProduct,
                            reesBlockId = reesBlockId,
                            response = response,
                            isPreorder = isPreorder,
                            isInCart = isInCart,
                            isAvailable = isAvailable ?: true,
                            enabled = enabled,
                        ),
                    size = ButtonSize.M,
                    onAddToCartOpenedListener = ProductDelegateOpenedListener(listener, holder),
                    onAddToCartRemoveListener = ProductDelegateRemoveListener(listener, holder),
                    null,
                    null,
                    true,
                    null,
                    null,
                    composer,
                    (changed and 0xE) or 0xC00180,
                    864,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
