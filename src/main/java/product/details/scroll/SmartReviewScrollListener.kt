/*
 * Scroll listener that sends the smart-review analytics event the first time the summary view is
 * visible during a scroll. A shared boolean flag turns later scrolls into no-ops.
 */
package product.details.scroll

import android.view.View
import kotlin.jvm.internal.Ref
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsFragment
import views.ViewBindings

class SmartReviewScrollListener(
    val fragment: ProductDetailsFragment,
    val isSend: Ref.BooleanRef
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The smart review event is sent only once
        if (ViewBindings.isVisible(fragment.binding!!.composeSummary) && !isSend.element) {
            // The flag is set before sending, so a send that throws still counts as sent and is
            // not retried.
            isSend.element = true
            fragment.smartReviewAnalytics.send()
        }
    }
}
