/*
 * Global layout listener that, once the stories view has a nonzero height, posts a task on the
 * frame root that hides the stories skeleton 500 ms later.
 */
package gallara

import android.view.ViewTreeObserver
import app.binding.GalleryFrameBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.belritix.stories.views.StoriesView

class StoriesLayoutListener(
    val storiesView: StoriesView,
    val binding: AdapterDelegateViewBindingViewHolder<*, *>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Passes with zero height schedule nothing; the listener does not remove itself, so each
        // later pass with a positive height posts another hide.
        if (storiesView.getHeight() > 0)
        {
            val itemBinding = binding.viewBinding as GalleryFrameBinding
            itemBinding.frameRoot.postDelayed(
                HideStoriesSkeletonDelayedRunnable(binding), 500
            )
        }
    }

}
