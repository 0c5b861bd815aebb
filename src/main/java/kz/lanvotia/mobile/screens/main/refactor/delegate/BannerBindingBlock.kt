/*
 * Bind block for banner rows. On each bind it loads the item's image URL with Glide into the
 * binding's close view, showing the placeholder drawable until the image arrives. It also sets a
 * debounced click on the row that passes the bound item to onClick.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.product.ui.BannerUi
import app.binding.CardItemBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener

class BannerBindingBlock(
    private val onClick: (item: BannerUi) -> Unit
) : (AdapterDelegateViewBindingViewHolder<BannerUi, CardItemBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<BannerUi, CardItemBinding>) {
        // Work inside bind runs on every bind, so a recycled holder loads the new item's image
        // again.
        holder.bind {
            Glide.with(holder.binding.root.context)
                .load(holder.item.imageUrl)
                .placeholder(R.drawable.nopic_placeholder)
                .into(holder.binding.close)

            holder.itemView.setDebouncedOnClickListener {
                // holder.item is read at click time, so the callback gets the item bound when the
                // row is tapped.
                onClick(holder.item)
            }
        }
    }
}
