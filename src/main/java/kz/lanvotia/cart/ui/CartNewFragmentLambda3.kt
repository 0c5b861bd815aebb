package kz.lanvotia.cart.ui

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.screens.productDetails.feedback.FeedbackBottomSheetFragment

/**
 * Callback handed to the techno service sheet as onProductClick; it receives a product SKU and
 * opens the feedback bottom sheet for it.
 */
class CartNewFragmentTechnoServiceLambda3 (private val fragment: CartNewFragment): Function1<String, Unit> {
    override fun invoke(sku: String) {
        // the navigator is resolved, but the feedback sheet is opened directly through the nav controller
        fragment.cartNewNavigator
        // The SKU is packed into the sheet's arguments, so the destination reads it from its
        // bundle rather than from this fragment.
        val bundle: Bundle = FeedbackBottomSheetFragment.create(sku)
        fragment.findNavController().navigate(R.id.feedbackBottomSheet, bundle)
    }
}
