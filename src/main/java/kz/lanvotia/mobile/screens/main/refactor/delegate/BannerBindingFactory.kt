/*
 * Builds a CardItemBinding by hand from the banner_item layout. It inflates the layout, looks up
 * the iv_banner child, and wraps the root, cast to CardView, together with that image view.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.binding.CardItemBinding
import kz.lanvotia.mobile.R
import androidx.viewbinding.ViewBindings
import android.view.View

object BannerBindingFactory : (LayoutInflater, ViewGroup) -> CardItemBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): CardItemBinding {
        // attachToRoot is false, so the parent only supplies layout params and the list attaches
        // the view itself.
        val view = inflater.inflate(R.layout.banner_item, root, false)
        val image = ViewBindings.findChildViewById<View>(view, R.id.iv_banner) as ImageView?
        if (image == null) {
            // Fails fast, naming the missing ID's resource, when the layout lacks iv_banner.
            val resourceName = view.resources.getResourceName(R.id.iv_banner)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast throws ClassCastException if the layout root is not a CardView.
        return CardItemBinding(view as CardView, image)
    }
}
