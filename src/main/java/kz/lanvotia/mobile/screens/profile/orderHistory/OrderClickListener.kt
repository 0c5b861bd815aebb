/*
 * Dispatches a view click to one of four actions, chosen by the integer type. For each branch, the
 * code casts first and second to the pair that branch needs and forwards the click. Branch 0
 * registers a promotion draw through the order details view model. Branch 1 opens a product from
 * the order's product list. Branch 2 navigates to an order from a feedback entry. The else branch
 * opens a published feedback item.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.feedback.adapter.FeedbackProductItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackAdapterItem
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.OrdersDetailsProductsAdapter
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.UserFeedbackInfoFragment
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.PublishedFeedbackAdapter
import orderhistory.DrawInfo
import orderitems.OrderProductItem

// Shared click listener: [type] selects which screen's action runs with [first] and [second].
class OrderClickListener(
    val type: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The casts are unchecked, so a type paired with the wrong objects throws
        // ClassCastException only when clicked. Every value other than 0, 1 or 2 takes the else
        // branch.
        when (type) {
            0 -> {
                val fragment = first as OrdersDetailsFragment
                val draw = second as DrawInfo
                fragment.viewModel.registerPromotion(draw)
            }
            1 -> {
                val adapter = first as OrdersDetailsProductsAdapter
                val item = second as OrderProductItem
                // A null name, image or url is passed on as an empty string, and sku is passed
                // unchanged.
                adapter.onProductClick(
                    item.name.orEmpty(),
                    item.image.orEmpty(),
                    item.sku,
                    item.url.orEmpty()
                )
            }
            2 -> {
                val item = first as FeedbackAdapterItem
                val fragment = second as UserFeedbackInfoFragment
                // An empty orderId makes the click do nothing, with no navigation.
                if (item.orderId.isNotEmpty()) {
                    fragment.findNavController().navigate(
                        R.id.orderDetailFragment,
                        bundleOf("orderId" to item.orderId)
                    )
                }
            }
            else -> {
                val adapter = first as PublishedFeedbackAdapter
                val item = second as FeedbackProductItem
                adapter.onItemClick(item.id)
            }
        }
    }
}
