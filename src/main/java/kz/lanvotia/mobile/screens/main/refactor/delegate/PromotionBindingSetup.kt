package kz.lanvotia.mobile.screens.main.refactor.delegate

import adapterdsl.DelegateViewHolder
import app.binding.PromoItemBinding
import app.product.ui.PromotionUi

/**
 * Registers PromotionBind once per holder, passing on the click callback.
 */
class PromotionBindingSetup(
    val onClick: (PromotionUi) -> Unit
) : Function1<DelegateViewHolder<PromotionUi, PromoItemBinding>, Unit> {
    override fun invoke(holder: DelegateViewHolder<PromotionUi, PromoItemBinding>) {
        holder.bind(PromotionBind(holder, onClick))
    }
}
