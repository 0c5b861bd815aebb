/*
 * Adapts the argument-less add-to-cart remove callback into onStickerRemoved for whatever item the
 * holder holds when the callback fires.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.binding.ProductItemComposeBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem

internal class ProductDelegateRemoveListener(
    private val listener: StickerListActions,
    private val holder: AdapterDelegateViewBindingViewHolder<ProductPlpItem, ProductItemComposeBinding>,
) : Function0<Unit> {
    override fun invoke() {
        listener.onStickerRemoved(holder.item)
    }
}
