/*
 * Creates adapter delegates for product strips, their loading placeholder and a title row with a
 * countdown. Each delegate inflates its binding and installs a nested SingleViewAdapter on
 * categoryRecyclerView once per view holder. On every bind it replaces the nested items and calls
 * notifyDataSetChanged. The event handler and price flag are captured when productDelegate is
 * called and passed on to each RegularStickerItem.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import app.productdetails.CountdownTime
import app.resources3.StickerListActions
import app.ui.components.ProductPlpItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kotlinx.coroutines.flow.Flow
import result.Result2

object ProductDelegates {

    @JvmStatic
    fun productDelegate(
        productEventHandler: StickerListActions,
        isDisablePrice: Boolean
    ) = adapterDelegateViewBinding<MainItem.Product, MainItem, StickerItemSbpRegularBinding>(
        { layoutInflater, root ->
            StickerItemSbpRegularBinding.inflate(
                layoutInflater,
                root,
                false
            )
        }
    ) {
        // The lambda wraps each ProductPlpItem in a RegularStickerItem that shares the handler and
        // the isDisablePrice flag given to productDelegate.
        val adapter = SingleViewAdapter<ProductPlpItem> { product ->
            RegularStickerItem(product, productEventHandler, isDisablePrice)
        }

        binding.categoryRecyclerView.adapter = adapter

        bind {
            adapter.items = item.bannerSbpRegularItem
            adapter.notifyDataSetChanged()
        }
    }

    @JvmStatic
    fun productLoaderDelegate() =
        adapterDelegateViewBinding<MainItem.ProductLoader, MainItem, BannersItemBinding>(
            { layoutInflater, root -> BannersItemBinding.inflate(layoutInflater, root, false) }
        ) {
            val adapter = SingleViewAdapter<RegularSkeletonItem> {
                RegularSkeletonItem()
            }

            binding.categoryRecyclerView.adapter = adapter

            bind {
                adapter.items = listOf(RegularSkeletonItem())
                adapter.notifyDataSetChanged()
            }
        }

    @JvmStatic
    fun titleWithTimerDelegate(getTime: () -> Flow<Result2<CountdownTime>>) =
        adapterDelegateViewBinding<MainItem.Title, MainItem, BannersItemBinding>(
            { layoutInflater, root -> BannersItemBinding.inflate(layoutInflater, root, false) }
        ) {
            val adapter = SingleViewAdapter<TitleWithTimerItem> {
                TitleWithTimerItem(item, getTime)
            }

            binding.categoryRecyclerView.adapter = adapter

            bind {
                // A fresh TitleWithTimerItem is built on every bind, so a recycled holder shows
                // the Title it is now bound to, with the same getTime source.
                adapter.items = listOf(TitleWithTimerItem(item, getTime))
                adapter.notifyDataSetChanged()
            }
        }
}
