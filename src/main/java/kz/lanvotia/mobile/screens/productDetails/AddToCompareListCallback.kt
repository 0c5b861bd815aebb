/*
 * Closes the main sheet and the compare sheet, each in its own scope, then adds the product to the
 * compare list.
 */
package kz.lanvotia.mobile.screens.productDetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Suppress("ktlint")
internal class AddToCompareListCallback(private val firstScope: CoroutineScope, private val secondScope: CoroutineScope, private val sheetState: PdsModalBottomSheetState, private val compareSheetState: PdsModalBottomSheetState, private val fragment: ProductDetailsFragment) : () -> Unit {

    override fun invoke() {
        firstScope.launch {
            sheetState.hide()
        }
        secondScope.launch {
            compareSheetState.hide()
        }
        // Each launch returns at once, so this call runs without waiting for either sheet to
        // finish hiding.
        fragment.addToCompareList()
    }
}
