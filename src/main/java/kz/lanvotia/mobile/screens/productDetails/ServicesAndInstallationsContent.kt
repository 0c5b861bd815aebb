/*
 * Renders the techno-services and installations block of the product details screen. Content
 * builds a CartContext from the product details and the view model's collected service selection.
 * It then hands that context to ProductDetailsTechnoServicesAndInstallations together with
 * callbacks for opening the services sheet, selecting a service and going to feedback. The same
 * remembered sheet state goes to the sheet opener, so each open within this composition reuses it.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kz.lanvotia.domain.models.productdetails.ProductDetails
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.productDetails.servicesAndInstallations.ProductDetailsTechnoServicesAndInstallations
import app.feedback2.CartContext
import valuetypes.Sku

class ServicesAndInstallationsContent(
    private val fragment: ProductDetailsFragment,
    private val details: ProductDetails?
) {
    @Composable
    fun Content() {
        // Remembered, so the sheet state is kept across recompositions.
        val sheetState = remember { PdsModalBottomSheetState(skipHalfExpanded = true) }
        // Collected with lifecycle awareness, so a new selection recomposes the block and rebuilds
        // the CartContext with the current techno, insurance and assembly skus.
        val serviceList by fragment.productDetailsViewModel.serviceSelection.collectAsStateWithLifecycle()
        // With null details, the sku, type and category list fall back to empty values;
        // mainProductId is always null here.
        val state = CartContext(
            mainProductSku = Sku(details?.sku.orEmpty()),
            mainProductType = details?.type.orEmpty(),
            mainProductId = null,
            isMainProductInCart = fragment.productDetailsViewModel.isLoading,
            selectedSkus = CartContext.SelectedSku(serviceList.techno, serviceList.insurance, serviceList.assembly),
            categoryList = details?.categories.orEmpty()
        )

        ProductDetailsTechnoServicesAndInstallations(
            state = state,
            onAdd = TechnoServicesSheetOpen(
                state = state,
                sheetState = sheetState,
                fragment = fragment
            ),
            onSelect = SelectServiceReference(fragment.productDetailsViewModel),
            onNavigateToFeedback = NavigateToFeedbackReference(fragment),
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(PDSTheme.colors.background.section)
                .padding(vertical = 16.dp)
        )
    }
}
