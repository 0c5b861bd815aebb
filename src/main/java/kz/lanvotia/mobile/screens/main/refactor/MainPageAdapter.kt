package kz.lanvotia.mobile.screens.main.refactor

import adapters.MainScreenCallbacks
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import app.common.Labeled
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import kz.lanvotia.mobile.screens.main.refactor.delegate.airbaContainerDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.categoryContainerDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.titleDelegate
import kz.lanvotia.mobile.screens.main.refactor.delegate.titleWithTimerDelegate

/**
 * The older main page's list (MainFragment's setupAdapter): titles, the countdown title, the
 * categories and the Airba row, on the listener's callbacks. MainPageNewAdapter.kt, out of the
 * build, holds another shape of this class.
 */
class MainPageAdapter(
    list: List<Labeled>,
    lifecycleOwner: LifecycleOwner,
    listener: MainScreenCallbacks,
    useFloatingCart: Boolean,
) : AsyncListDifferDelegationAdapter<Any>(
    object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            (oldItem as? Labeled)?.label == (newItem as? Labeled)?.label
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    },
    titleDelegate(),
    titleWithTimerDelegate(listener.getDayProductTime),
    categoryContainerDelegate(listener.onCategoryClick),
    airbaContainerDelegate(listener.onShowProduct, listener.onAddRemoveFromWishList, listener.onAddToCart),
) {
    init {
        items = list
    }

    /** The list's differ, for the page's observers to hand new rows to. */
    val listDiffer: AsyncListDiffer<Any> get() = differ
}
