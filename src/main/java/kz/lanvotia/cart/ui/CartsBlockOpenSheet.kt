/*
 * Composable content that shows TradeInBottomSheet. On its action, it asks the fragment to open
 * the web view bottom sheet with the four strings captured at construction.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.cart.ui.components.TradeInBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/**
 * Sheet content whose action opens the web view bottom sheet with the given texts.
 */
class CartsBlockOpenSheet(
    private val sheetState: PdsModalBottomSheetState,
    private val fragment: CartNewFragment,
    private val categoryName: String,
    private val itemName: String,
    private val sectionTitle: String,
    private val actionLabel: String,
) {
    @Composable
    operator fun invoke() {
        TradeInBottomSheet(
            {
                // openWebViewBottomSheet takes these strings by position in this order, so
                // reordering them changes which value lands in which parameter.
                fragment.openWebViewBottomSheet(
                    categoryName,
                    itemName,
                    sectionTitle,
                    actionLabel,
                )
            },
            sheetState,
        )
    }
}
