/*
 * Handles clicks for one of two hosts, chosen by the action code. Code 0 pages the product details
 * scroll view down, and any other code moves the image gallery pager forward by one with
 * animation. The host must match the action, since each branch casts it to a specific fragment
 * type.
 */
package app.productdetails

import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ViewPagerBinding
import kz.lanvotia.mobile.screens.productDetails.PDPImageGalleryFragment
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment

class PdpClickListener(private val host: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            SCROLL_TO_CHARACTERISTIC_SELLER -> (host as ProductDetailsFragment).run {
                binding.scrollView.pageScroll(View.FOCUS_DOWN)
            }
            // Moves the gallery pager to the next image when one exists
            else -> (host as PDPImageGalleryFragment).run {
                val next = (binding as ViewPagerBinding).pager.currentItem + 1
                // On the last image, next equals the item count and nothing moves. A missing
                // adapter counts as zero items, so nothing moves then either.
                if (next < (adapter?.items?.size ?: 0) && next >= 0) (binding as ViewPagerBinding).pager.setCurrentItem(
                        next,
                        true
                    )
            }
        }
    }

    companion object {
        private const val SCROLL_TO_CHARACTERISTIC_SELLER = 0
    }
}
