package kz.lanvotia.mobile.screens.productDetails

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackBottomSheetFragment

/**
 * Opens the feedback bottom sheet for a sku, with arguments built by
 * FeedbackBottomSheetFragment.create.
 */
class NavigateToFeedbacksBottomSheetReference(
    private val fragment: ProductDetailsFragment
) : Function1<String, Unit> {
    override fun invoke(sku: String) {
        fragment.findNavController()
            .navigate(
                R.id.feedbackBottomSheet,
                FeedbackBottomSheetFragment.create(sku)
            )
    }
}
