/*
 * Gives the image gallery pager its list of gallery items. The page count equals the list size, so
 * an empty list shows no pages.
 */
package app.feedback.adapter

import kz.lanvotia.mobile.screens.productDetails.PDPImageGalleryFragment
import kz.lanvotia.mobile.screens.productDetails.ProductGalleryItem
import app.pager.ViewPagerAdapterBase

class PDPImageGalleryAdapter(
    fragment: PDPImageGalleryFragment,
    val items: List<ProductGalleryItem>,
) : ViewPagerAdapterBase(fragment) {

    override fun getItemCount(): Int = items.size
}
