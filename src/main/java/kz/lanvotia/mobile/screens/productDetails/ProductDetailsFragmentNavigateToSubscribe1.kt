/*
 * Composable wrapper that shows the subscription bottom sheet for one product, with the sheet
 * state, SKU, type and list price fixed at construction.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.subscription.compose.SubscribeBottomSheet
import kz.lanvotia.subscription.compose.SubscriptionType

internal class ProductDetailsFragmentNavigateToSubscribe1(
    private val bottomSheetState: PdsModalBottomSheetState,
    private val sku: String,
    private val type: SubscriptionType,
    private val listPrice: Double?
) {
    @Composable
    operator fun invoke() {
        // The SKU goes in as productId, and listPrice may be null; it is passed on unchanged as
        // price.
        SubscribeBottomSheet(
            bottomSheetState = bottomSheetState,
            productId = sku,
            type = type,
            price = listPrice
        )
    }
}
