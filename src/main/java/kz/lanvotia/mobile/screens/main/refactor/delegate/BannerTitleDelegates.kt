/*
 * Creates adapter delegates for main-screen title rows, clickable banner strips and banner
 * placeholders. Setup blocks run once per view holder, while bind blocks run on every bind with
 * the current item. The banner rows refill a nested SingleViewAdapter inside categoryRecyclerView.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.product.ui.BannerUi
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object BannerTitleDelegates {

    @JvmStatic
    fun titleDelegate() = adapterDelegateViewBinding<MainItem.Title, MainItem, TitleItemBinding>(
        { inflater, parent ->
            TitleItemBinding.inflate(
                inflater,
                parent,
                false
            )
        }) {
        bind {
            binding.titleTextView.text = item.title
        }
    }

    @JvmStatic
    fun bannerDelegate(onClick: (MainItem.Banner) -> Unit) =
        adapterDelegateViewBinding<MainItem.Banner, MainItem, BannersItemBinding>(
            { layoutInflater, root -> BannersItemBinding.inflate(layoutInflater, root, false) }
        ) {
            // The listener is set once per holder but reads item at click time, so it passes the
            // whole Banner row bound at that moment, not a single inner banner.
            itemView.setOnClickListener { onClick(item) }

            val adapter = SingleViewAdapter<BannerUi> { banner ->
                RegularStickerItem(banner)
            }

            binding.categoryRecyclerView.adapter = adapter

            bind {
                adapter.items = item.banners
                adapter.notifyDataSetChanged()
            }
        }

    @JvmStatic
    fun bannerSkeletonDelegate() =
        adapterDelegateViewBinding<MainItem.BannerSkeleton, MainItem, BannersItemBinding>(
            { layoutInflater, root -> BannersItemBinding.inflate(layoutInflater, root, false) }
        ) {
            val adapter = SingleViewAdapter<RegularSkeletonItem> {
                RegularSkeletonItem()
            }

            binding.categoryRecyclerView.adapter = adapter

            bind {
                // The bound item is ignored here, so the placeholder strip always holds exactly
                // one skeleton.
                adapter.items = listOf(RegularSkeletonItem())
                adapter.notifyDataSetChanged()
            }
        }

}
