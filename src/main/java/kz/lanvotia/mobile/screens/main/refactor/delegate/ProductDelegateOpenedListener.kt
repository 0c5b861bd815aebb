/*
 * Adapts the add-to-cart opened callback to the sticker listener. It ignores the CartContentEntity
 * argument and reports the holder's item, read at the moment of the call, through onItemOpened.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.binding.ProductItemComposeBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem

internal class ProductDelegateOpenedListener(
    private val listener: StickerListActions,
    private val holder: AdapterDelegateViewBindingViewHolder<ProductPlpItem, ProductItemComposeBinding>,
) : Function1<CartContentEntity, Unit> {
    override fun invoke(cartContent: CartContentEntity) {
        listener.onItemOpened(holder.item)
    }
}
