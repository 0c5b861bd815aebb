/*
 * Builds a PromoItemBinding by inflating promo_item and looking up four child views in a fixed
 * order: image, description, more label, title. Each lookup runs only if the one before it
 * succeeded, so the first missing view ends the search, and its id goes into the thrown exception.
 * A binding is returned only when all four are found.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.PromoItemBinding
import kz.lanvotia.mobile.R
import androidx.viewbinding.ViewBindings
import android.view.View

object PromotionBindingInflater : Function2<LayoutInflater, ViewGroup, PromoItemBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        root: ViewGroup
    ): PromoItemBinding {
        // Passing false for attachToRoot leaves the new view detached from root.
        val view = layoutInflater.inflate(R.layout.promo_item, root, false)
        // Id of the view currently looked up, reported when it is missing
        var viewId = R.id.iv_promo
        val ivPromo = ViewBindings.findChildViewById<View>(view, R.id.iv_promo) as ImageView?
        if (ivPromo != null) {
            viewId = R.id.tv_promo_desc
            val tvPromoDesc = ViewBindings.findChildViewById<View>(view, R.id.tv_promo_desc) as TextView?
            if (tvPromoDesc != null) {
                viewId = R.id.tv_promo_more
                val tvPromoMore = ViewBindings.findChildViewById<View>(view, R.id.tv_promo_more) as TextView?
                if (tvPromoMore != null) {
                    viewId = R.id.tv_promo_title
                    val tvPromoTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_promo_title) as TextView?
                    if (tvPromoTitle != null) {
                        // The root of promo_item must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        return PromoItemBinding(
                            view as LinearLayout,
                            ivPromo,
                            tvPromoDesc,
                            tvPromoMore,
                            tvPromoTitle)
                    }
                }
            }
        }
        // Example: if tv_promo_more is missing, viewId was last set to that id, so its resource
        // name appears in the message.
        throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(viewId)}")
    }
}
