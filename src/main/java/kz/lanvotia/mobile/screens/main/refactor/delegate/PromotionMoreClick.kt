package kz.lanvotia.mobile.screens.main.refactor.delegate

import adapterdsl.DelegateViewHolder
import android.view.View
import app.binding.PromoItemBinding
import app.product.ui.PromotionUi

/**
 * Passes the holder's item at click time to the callback.
 */
class PromotionMoreClick(val onClick: (PromotionUi) -> Unit,val holder: DelegateViewHolder<PromotionUi, PromoItemBinding>) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick.invoke(holder.item)
    }
}
