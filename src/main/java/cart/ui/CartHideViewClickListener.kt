/*
 * On any click, hides the toolbar root of the fragment's binding, which must be a
 * ProductListBinding or the cast throws.
 */
package cart.ui

import android.view.View

import kz.lanvotia.mobile.screens.cart.CartFragment

import app.binding.ProductListBinding

class CartHideViewClickListener(
    val fragment: CartFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = fragment.binding as ProductListBinding
        binding.toolbar.root.visibility = View.GONE
    }
}
