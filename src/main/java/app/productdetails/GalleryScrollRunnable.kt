/*
 * Smoothly scrolls the gallery fragment's recycler view to a fixed position when run. It does
 * nothing unless the fragment is resumed at that moment, so a late run after pausing is skipped.
 */
package app.productdetails

import app.binding.ViewPagerBinding
import kz.lanvotia.mobile.screens.productDetails.PDPImageGalleryFragment

class GalleryScrollRunnable(
    private val fragment: PDPImageGalleryFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        if (fragment.isResumed) {
            ((fragment.binding as ViewPagerBinding).recyclerView).smoothScrollToPosition(position)
        }
    }
}
