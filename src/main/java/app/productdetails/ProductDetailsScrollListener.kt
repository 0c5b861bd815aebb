/*
 * Forwards each vertical scroll offset of the observed view to the product details fragment's
 * recordScroll. Horizontal offsets and the old positions are ignored.
 */
package app.productdetails

import android.view.View
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment
import kz.lanvotia.ui.utils.recordScroll

class ProductDetailsScrollListener(private val fragment: ProductDetailsFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View, scrollX: Int, scrollY: Int,
        oldX: Int, oldY: Int
    ) {
        fragment.recordScroll(scrollY)
    }
}
