/*
 * Fills a promotion row from its PromotionUi each time the holder is bound. It sets the title and
 * description text, sets a PromotionMoreClick on the more label through
 * setDebouncedOnClickListener, and loads imageUrl into the image with Glide, using a placeholder
 * drawable.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.bumptech.glide.Glide
import app.binding.PromoItemBinding
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener
import app.product.ui.PromotionUi

class PromotionBind(
    val holder: AdapterDelegateViewBindingViewHolder<PromotionUi, PromoItemBinding>,
    val onClick: (PromotionUi) -> Unit,
) : Function1<List<Any>, Unit> {
    /**
     * The payload list is ignored, so every bind, full or partial, rewrites all views and replaces
     * the click listener.
     */
    override fun invoke(list: List<Any>) {

        with(holder.binding) {
            tvPromoTitle.text = holder.item.title
            tvPromoDesc.text = holder.item.description
            tvPromoMore.setDebouncedOnClickListener(PromotionMoreClick(onClick, holder))
            Glide.with(root.context)
                .load(holder.item.imageUrl)
                .placeholder(R.drawable.nopic_placeholder)
                .into(ivPromo)
        }
    }
}
