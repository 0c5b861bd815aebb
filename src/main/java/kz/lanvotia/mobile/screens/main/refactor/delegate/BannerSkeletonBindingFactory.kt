/*
 * Builds a SimpleCardBinding from the banner_loader_item layout. It checks that the layout
 * contains an iv_banner view before wrapping the root CardView.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import app.binding.SimpleCardBinding
import kz.lanvotia.mobile.R
import androidx.viewbinding.ViewBindings
import android.view.View

object BannerSkeletonBindingFactory : (LayoutInflater, ViewGroup) -> SimpleCardBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): SimpleCardBinding {
        // Inflated without attaching, so the parent only provides layout params.
        val view = inflater.inflate(
            R.layout.banner_loader_item,
            root,
            false
        )
        // The loader layout still has to contain the banner image view
        if (ViewBindings.findChildViewById<View>(view, R.id.iv_banner) == null) {
            // Same failure as the banner factory: a NullPointerException naming the missing ID.
            val resourceName = view.resources.getResourceName(R.id.iv_banner)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Only the root goes into the binding; iv_banner is checked but not kept.
        return SimpleCardBinding(view as CardView)
    }
}
