/*
 * Inflates the loader row without attaching it to the parent. It builds LinearRootBinding only
 * after finding both the Lottie animation view and the card view in it. missingId tracks which
 * lookup failed so the thrown error can name that view's resource.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.binding.LinearRootBinding
import com.airbnb.lottie.LottieAnimationView
import kz.lanvotia.mobile.R
import androidx.viewbinding.ViewBindings
import android.view.View

internal class ProductLoaderBindingFactory : (LayoutInflater, ViewGroup) -> LinearRootBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): LinearRootBinding {
        val view = layoutInflater.inflate(R.layout.product_rees46_loader_item, root, false)
        // Both child views are required; remember which one is missing for the error message
        var missingId = R.id.animationView2
        if ((ViewBindings.findChildViewById<View>(view, R.id.animationView2) as LottieAnimationView?) != null) {
            missingId = R.id.cv_product_rees46
            if ((ViewBindings.findChildViewById<View>(view, R.id.cv_product_rees46) as CardView?) != null) {
                // The inflated root must be a LinearLayout, or this cast throws.
                return LinearRootBinding(view as LinearLayout)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
