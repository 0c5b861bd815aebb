/*
 * Draws the techno-services and installations bottom sheet for a given CartContext and sheet
 * state. It wires add-to-cart to the view model's selectService, learn-more to the web view, and
 * feedback clicks to the feedback bottom sheet.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.technoservice.technoServicesAndInstallationsBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import app.feedback2.CartContext

class TechnoServicesSheetContent(
    private val state: CartContext,
    private val sheetState: PdsModalBottomSheetState,
    private val fragment: ProductDetailsFragment
) {
    @Composable
    fun Content() {
        technoServicesAndInstallationsBottomSheet(
            params = state,
            onAddToCartClick = AddTechnoServiceReference(fragment.productDetailsViewModel),
            sheetState = sheetState,
            onLearningMoreClick = NavigateToWebViewReference(fragment),
            onFeedbackClick = NavigateToFeedbacksBottomSheetReference(fragment),
        )
    }
}
