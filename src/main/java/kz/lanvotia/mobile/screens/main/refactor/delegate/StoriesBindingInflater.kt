/*
 * Builds a GalleryFrameBinding from stories_item. The same root FrameLayout is passed as both the
 * binding root and its parent frame, and the skeleton view is wrapped in a ShimmerBinding.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.shimmer.ShimmerFrameLayout
import app.binding.GalleryFrameBinding
import app.binding.ShimmerBinding
import kz.lanvotia.mobile.R
import androidx.viewbinding.ViewBindings
import android.view.View

object StoriesBindingInflater : Function2<LayoutInflater, ViewGroup, GalleryFrameBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): GalleryFrameBinding {
        val view = layoutInflater.inflate(R.layout.stories_item, root, false)
        // The layout root must be a FrameLayout, or this cast throws before any lookup.
        val frameLayout = view as FrameLayout
        val skeletonView = ViewBindings.findChildViewById<View>(view, R.id.storiesSkeletonView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.getResources().getResourceName(R.id.storiesSkeletonView)
                }"
            )
        // storiesSkeletonView must be a ShimmerFrameLayout, or this cast fails.
        val shimmerBinding = ShimmerBinding(skeletonView as ShimmerFrameLayout)
        return GalleryFrameBinding(frameLayout, frameLayout, shimmerBinding)
    }
}
