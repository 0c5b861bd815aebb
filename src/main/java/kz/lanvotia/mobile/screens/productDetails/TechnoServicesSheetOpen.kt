/*
 * Opens the techno-services sheet by first recording an analytics event and then showing a
 * design-system bottom sheet. The sheet's content is TechnoServicesSheetContent, built from the
 * same CartContext and sheet state this opener was given.
 */
package kz.lanvotia.mobile.screens.productDetails

import analytics.event.EventData
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showPdsBottomSheet
import app.feedback2.CartContext

class TechnoServicesSheetOpen(
    private val state: CartContext,
    private val sheetState: PdsModalBottomSheetState,
    private val fragment: ProductDetailsFragment
) : Function0<Unit> {
    override fun invoke() {
        val analytics = fragment.productDetailsViewModel.technoServiceOpenAnalyticsUseCase
        // The event goes to both the Firebase and AppMetrica providers and is tracked on every
        // call, before the sheet is shown.
        analytics.tracker.track(
            EventData("pdp_technoservice_block_open"),
            listOf(ProviderEnum.FIREBASE, ProviderEnum.APPMETRICA)
        )
        fragment.showPdsBottomSheet(
            sheetState = sheetState,
            content = {
                TechnoServicesSheetContent(
                    state = state,
                    sheetState = sheetState,
                    fragment = fragment
                ).Content()
            }
        )
    }
}
