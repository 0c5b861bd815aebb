/*
 * Four-argument callback for opening the techno service block. It first logs an analytics event,
 * then shows a new modal sheet whose content is built from the same four arguments and that
 * sheet's own state.
 */
package kz.lanvotia.cart.ui

import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.cartui.CartServicesUI
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import analytics.event.EventData

/**
 * Tracks the techno service block opening and shows the techno service bottom sheet.
 */
class CartsBlockTechnoServiceOpen(
    private val fragment: CartNewFragment,
) : Function4<ProductCC, List<Packet>, List<CartServicesUI>, List<String>, Unit> {
    override fun invoke(cc: ProductCC, list: List<Packet>, list1: List<CartServicesUI>, list2: List<String>) {
        val useCase = fragment.cartViewModel.technoServiceOpenAnalyticsUseCase
        // The event carries an empty parameter map and goes only to the Firebase and AppMetrica
        // providers listed here.
        useCase.tracker.track(
            EventData("cart_technoservice_block_open", emptyMap<String, Any?>()),
            listOf(ProviderEnum.FIREBASE, ProviderEnum.APPMETRICA),
        )

        // Each call creates a fresh state with half expansion skipped and also hands it to the
        // content, which lets the content control the sheet it sits in.
        val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
        fragment.showBottomSheet(sheetState) {
            CartNewFragmentTechnoServiceLambda(cc, fragment, list, list1, list2, sheetState)()
        }
    }
}
