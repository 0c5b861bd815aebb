package gallara

import android.view.View
import app.binding.GalleryFrameBinding
import app.common.DelegateViewHolder

class HideStoriesSkeletonRunnable(val binding: DelegateViewHolder) : Runnable {

    override fun run() {
        // Cast throws ClassCastException if the holder's binding is not a GalleryFrameBinding.
        val itemBinding = binding.viewBinding as GalleryFrameBinding
        val galleryBinding = itemBinding.storiesSkeletonView
        galleryBinding.root.visibility = View.GONE
    }

}
