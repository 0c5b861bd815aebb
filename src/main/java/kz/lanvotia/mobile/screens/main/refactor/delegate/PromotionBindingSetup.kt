/*
 * Runs once per created holder and registers a PromotionBind as its bind callback. It passes along
 * the handler that receives the promotion when the more label is tapped.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.binding.PromoItemBinding
import app.product.ui.PromotionUi

class PromotionBindingSetup(
    val onClick: (PromotionUi) -> Unit
) : Function1<AdapterDelegateViewBindingViewHolder<PromotionUi, PromoItemBinding>, Unit> {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<PromotionUi, PromoItemBinding>) {
        holder.bind(PromotionBind(holder, onClick))
    }
}
