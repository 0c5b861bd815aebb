/*
 * Callback that records a tracking event and then opens the given string as a URI with an
 * ACTION_VIEW intent.
 */
package kz.lanvotia.mobile.screens.productDetails

import analytics.event.EventData
import android.content.Intent
import android.net.Uri

private class ProductDetailsFragmentInitCompose20(private val productDetailsFragment: ProductDetailsFragment) :
    Function1<String, Unit> {
    override operator fun invoke(p1: String) {
        // The event is tracked even when the link is blank and nothing opens.
        productDetailsFragment.productDetailsViewModel.kaspiClickedUseCase.tracker.track(EventData("go_to_kaspi"))
        val context = productDetailsFragment.requireContext()
        val parse: Uri = Uri.parse(p1)
        if (!p1.isBlank()) {
            try {
                // Start failures, such as no app handling the URI, are caught and printed instead
                // of propagating.
                context.startActivity(Intent(Intent.ACTION_VIEW, parse))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
