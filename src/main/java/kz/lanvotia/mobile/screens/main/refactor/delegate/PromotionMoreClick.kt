/*
 * Click handler for the promotion's more label. It reads holder.item at click time, so onClick
 * gets the promotion bound to the holder at that moment.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import android.view.View
import app.binding.PromoItemBinding
import app.product.ui.PromotionUi

class PromotionMoreClick(val onClick: (PromotionUi) -> Unit,val holder: AdapterDelegateViewBindingViewHolder<PromotionUi, PromoItemBinding>) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onClick.invoke(holder.item)
    }
}
