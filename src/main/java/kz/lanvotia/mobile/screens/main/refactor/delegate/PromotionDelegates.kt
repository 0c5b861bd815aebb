/*
 * Creates the delegate for promotion rows, which shows the title and loads imgUrl into the image
 * on each bind.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import images.load

object PromotionDelegates {
    @JvmStatic
    fun promoDelegate(
        onShowPromo: (MainItem.Promotion) -> Unit,
    ) = adapterDelegateViewBinding<MainItem.Promotion, MainItem, PromotionItemSbpRegularBinding>(
        { layoutInflater, root ->
            PromotionItemSbpRegularBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {
        // The listener is set once per holder but reads item at click time, so a recycled row
        // reports the Promotion it currently shows.
        itemView.setOnClickListener { onShowPromo(item) }

        bind {
            binding.promotionTitle.text = item.title

            binding.promotionImageView.load(item.imgUrl)

          }
    }

}
