/*
 * Routes a click to one of five behaviours chosen by kind, casting target and payload to the types
 * that branch expects. It can open an agreement link, select a list item, navigate to a web view,
 * or forward an item to an adapter's callback. If the objects passed do not match the kind, the
 * cast throws ClassCastException when the click happens.
 */
package app.cart3

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.feedback.adapter.FeedbackProductItem
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersDetailsFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.OrdersDetailsProductsAdapter
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.adapter.PublishedFeedbackAdapter
import orderdetails.DrawInfo
import orderdetails.OrderProductItem
import selectable.SelectableItem
import selectable.SelectableListAdapter

class MultiClickListener(
    val kind: Int,
    val target: Any, // The receiver object (fragment, adapter, URL string)
    val payload: Any  // The stored data (ViewHolder, item, etc)
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> { // Opens the agreement URL
                val url = target as String?
                val holder = payload as AgreementViewHolder
                val context = holder.binding.agreementLink.context
                // If the URL is null or blank, nothing is launched.
                url?.takeIf { it.isNotBlank() }?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // When no app can handle the VIEW intent, startActivity throws. The exception
                    // is only printed, so the click does nothing.
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            1 -> { // Selects the clicked method
                val adapter = target as SelectableListAdapter
                val item = payload as SelectableItem
                // indexOf matches by equals and returns the first match. An item not in the list
                // gives -1, getOrNull(-1) returns null, and the selection is left unchanged.
                val index = adapter.items.indexOf(item)
                val newItem = adapter.items.getOrNull(index)
                newItem?.let {
                    adapter.selectedPosition = index
                    // Rebinds all rows, not just the newly selected one.
                    adapter.notifyDataSetChanged()
                    adapter.onItemSelected(it)
                }
            }
            2 -> { // Opens the draw's URL in the web view
                val fragment = target as OrdersDetailsFragment
                val info = payload as DrawInfo
                // Passes the draw's url to the web view destination under the "targetUrl" key.
                fragment.findNavController().navigate(
                    R.id.action_ordersDetailFragment_to_webViewFragment,
                    bundleOf(Pair("targetUrl", info.url))
                )
            }
            3 -> { // Product click in the order details
                val adapter = target as OrdersDetailsProductsAdapter
                val item = payload as OrderProductItem
                adapter.orderClickListener.invoke(item)
            }
            else -> { // Published feedback item click
                val adapter = target as PublishedFeedbackAdapter
                val feedback = payload as FeedbackProductItem
                adapter.onProductClickListener.invoke(feedback)
            }
        }
    }
}
