/*
 * Sends a click on a gallery image to the adapter's onImageClicked callback, using the position
 * fixed when the listener was created.
 */
package app.feedback.adapter

import android.view.View
import kz.lanvotia.mobile.screens.productDetails.adapter.PDPImageGalleryRVAdapter

class GalleryImageClickListener(
    val adapter: PDPImageGalleryRVAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onImageClicked.invoke(position)
    }
}
