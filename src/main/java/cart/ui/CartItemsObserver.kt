/*
 * Watches the cart list's adapter for removals and swaps the bottom bar for the content container
 * once the cart is empty. It reads the fragment's binding on each event, so it must only fire
 * while that binding exists.
 */
package cart.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kz.lanvotia.mobile.screens.cart.CartFragment
import kz.lanvotia.mobile.screens.cart.adapter.CartItemAdapter

import app.binding.ProductListBinding

class CartItemsObserver(
    val fragment: CartFragment
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        val binding = fragment.binding as ProductListBinding
        val adapter = binding.recyclerView.adapter as CartItemAdapter
        // Only the removal of the last item acts; removals that leave items change nothing, and
        // nothing here restores the bar.
        if (adapter.items.size == 0) {
            binding.bottomBar.visibility = View.GONE
            binding.contentContainer.visibility = View.VISIBLE
        }
    }
}
