/*
 * Runnable that hides the stories skeleton view of a gallery frame row by setting its visibility
 * to GONE when run.
 */
package gallara

import android.view.View
import app.binding.GalleryFrameBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class HideStoriesSkeletonDelayedRunnable(val binding: AdapterDelegateViewBindingViewHolder<*, *>) : Runnable {

    override fun run() {
        // The cast throws ClassCastException if the holder wraps another binding type.
        val itemBinding = binding.viewBinding as GalleryFrameBinding
        val galleryBinding = itemBinding.storiesSkeletonView
        galleryBinding.root.visibility = View.GONE
    }

}
