package kz.lanvotia.mobile.screens.profile.orderHistory.adapter

import androidx.recyclerview.widget.DiffUtil
import app.binding.ItemUserOrderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate.ItemUserOrderInflater
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate.OrderHistoryDelegate
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate.OrderHistoryItemMatcher
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.delegate.ParentInflaterProvider
import kz.lanvotia.mobile.screens.profile.orderHistory.model.OrderBarcodeStateItem
import kz.lanvotia.mobile.screens.profile.orderHistory.model.OrderListItem
import orderhistory.OrderHistoryItem

/**
 * The order history list: an order's card (item_user_order, bound by [orderDelegate]) and the
 * pickup codes' pager ([barcodeDelegate]).
 */
class OrderHistoryAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    orderDelegate: OrderHistoryDelegate,
    barcodeDelegate: AdapterDelegate<List<Any>>,
) : AsyncListDifferDelegationAdapter<Any>(
    diffCallback,
    adapterDelegateViewBinding<OrderHistoryItem, Any, ItemUserOrderBinding>(
        ItemUserOrderInflater,
        OrderHistoryItemMatcher,
        ParentInflaterProvider,
    ) { orderDelegate(this) },
    barcodeDelegate,
) {
    /** Rows of the list as the view model posts them. */
    fun submitList(list: List<OrderListItem>?) = setItems(list)

    companion object {
        /** An order is the same row by its id, the pickup codes' row is one row; contents by equality. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
                oldItem is OrderHistoryItem && newItem is OrderHistoryItem -> oldItem.id == newItem.id
                else -> oldItem is OrderBarcodeStateItem && newItem is OrderBarcodeStateItem
            }

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
