/*
 * Serializable arguments for the feedback bottom sheet, carrying a product sku and variants that
 * may be null.
 */
package kz.lanvotia.mobile.screens.productDetails.feedback

import java.io.Serializable
import kz.lanvotia.domain.models.productdetails.Variants

class FeedbackBottomSheetArguments(
    val sku: String,
    val variants: Variants?
) : Serializable {
    companion object {
        /**
         * Pinned explicitly rather than computed from the class shape.
         */
        private const val serialVersionUID: Long = 1
    }
}
