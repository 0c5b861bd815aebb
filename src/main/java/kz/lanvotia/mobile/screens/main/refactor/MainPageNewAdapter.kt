/*
 * Renders the main page as a mixed list of Labeled items, handing each item to a view delegate by
 * type and diffing updates asynchronously. Container items hold their own RecyclerView, backed by
 * a new MainPageAdapter built from the same arguments, so sections can nest rows or grids. Nested
 * scroll positions live in a shared map keyed by adapter id. Each position is saved when a
 * container detaches and restored on its next bind.
 */
package kz.lanvotia.mobile.screens.main.refactor

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.s_2
import app.binding.SingleRecyclerBinding
import app.common.Labeled
import app.dimens.dpToPx
import app.resources3.StickerListActions
import app.util.setPaddingIfChanged
import adapters.AdapterContainer
import adapters.MainScreenCallbacks
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kz.lanvotia.mobile.screens.main.refactor.delegate.airbaDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.bannerDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.bannerSkeletonDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.categoryContainerDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.productDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.productLoaderDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.progressDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.promoDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.storiesDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.tabDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.titleDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.titleWithTimerDelegate

/**
 * Delegates are passed in order, with containerDelegate first, so each new section type needs a
 * delegate added to this list.
 */
class MainPageAdapter(
    scrollCache: MutableMap<String, Parcelable?>,
    productEventHandler: StickerListActions,
    listener: MainScreenCallbacks,
    listEnabled: Boolean
) : AsyncListDifferDelegationAdapter<Labeled>(
    diffCallback,
    containerDelegate(scrollCache, productEventHandler, listener, listEnabled),
    bannerDelegate(listener.orderChangeCallback),
    bannerSkeletonDelegate(),
    categoryContainerDelegate(listener.cartItemCallback),
    airbaDelegate(listener.bannerClickCallback, listener.productClickCallback, listener.confirmCallback),
    tabDelegate(listener.tabChangeCallback),
    titleDelegate(),
    titleWithTimerDelegate(listener.pagingData),
    storiesDelegate(),
    promoDelegate(listener.filterChangeCallback),
    progressDelegate(),
    productDelegate(productEventHandler, listEnabled),
    productLoaderDelegate()
) {
    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Labeled>() {
            // Equal content depends on Labeled's equals, so any changed field rebinds the row.
            override fun areContentsTheSame(oldItem: Labeled, newItem: Labeled): Boolean {
                return oldItem == newItem
            }

            // Identity is the label alone, so two items with the same label are treated as one
            // item during diffing.
            override fun areItemsTheSame(oldItem: Labeled, newItem: Labeled): Boolean {
                return oldItem.label == newItem.label
            }
        }
    }
}

/**
 * Each container's nested list shares scrollCache with every other container.
 */
fun containerDelegate(
    scrollCache: MutableMap<String, Parcelable?>,
    productEventHandler: StickerListActions,
    listener: MainScreenCallbacks,
    listEnabled: Boolean
) = adapterDelegateViewBinding<AdapterContainer, Labeled, SingleRecyclerBinding>(
    { layoutInflater, root -> SingleRecyclerBinding.inflate(layoutInflater, root, false) }
) {
    // No item animations run when the nested list's contents change.
    binding.root.itemAnimator = null
    // Created once per view holder and reused across all its binds.
    val snapHelper = s_2()
    onViewDetachedFromWindow {
        // Layout state is stored under adapterId. On the first bind of an id the map returns null.
        scrollCache[item.adapterId] = binding.root.layoutManager?.onSaveInstanceState()
    }

    bind {
        // A fresh adapter on every bind means the nested diff always starts from an empty list.
        val adapter = MainPageAdapter(scrollCache, productEventHandler, listener, listEnabled)
        binding.root.setPaddingIfChanged(item.marginHorizontal.dpToPx.toInt(), item.marginVertical.dpToPx.toInt())

        binding.root.setPaddingIfChanged(item.marginHorizontal.dpToPx.toInt(), item.marginVertical.dpToPx.toInt())


        // The when is exhaustive over the sealed LayoutConfig, so a new subclass must be handled
        // here.
        val layoutManager = when (val config = item.manager) {
            is LayoutConfig.Grid -> GridLayoutManager(2, config.orientation)
            is LayoutConfig.Linear -> object : LinearLayoutManager(config.orientation, false) {
                // Sizes each child to the configured percentage of the list width
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    // Without a percentage this only reports whether lp exists. Otherwise it
                    // rewrites the width and always accepts the params.
                    return if (config.widthPercent != -1) {
                        lp?.apply {
                            // Integer math truncates: with n of 999 and widthPercent 33, width is
                            // 32967 / 100 = 329.
                            width = n * config.widthPercent / 100
                        }
                        true
                    } else lp != null
                }
            }

            LayoutConfig.StaggeredConfig -> StaggeredGridLayoutManager()
        }

        // Restored before the manager is attached, so the saved position is already pending when
        // layout runs.
        layoutManager.onRestoreInstanceState(scrollCache[item.adapterId])

        binding.root.layoutManager = layoutManager

        adapter.items = item.items


        // The helper gets null on every bind, before the branch. Only Snap then passes the list.
        snapHelper.a(null)
        when (item.snapHelper) {
            FlingSnapMode.Snap -> {
                // A recycled view may keep a fling listener from its previous item, so both
                // branches clear it.
                binding.root.onFlingListener = null
                snapHelper.a(binding.root)
            }

            null -> binding.root.onFlingListener = null
        }


        // The adapter is attached last, after the layout manager, state and items are set.
        binding.root.adapter = adapter
    }
}
