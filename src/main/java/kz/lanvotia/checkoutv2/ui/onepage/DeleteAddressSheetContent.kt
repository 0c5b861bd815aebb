/*
 * Shows a confirmation bottom sheet for deleting a delivery address, and the deletion itself goes
 * through the view model's delivery delegate. It also holds two other sheet states so that
 * confirming can close them together with its own sheet.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import kz.lanvotia.checkoutv2.ui.onepage.delivery.DeleteAddressBody
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetTitle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class DeleteAddressSheetContent(
    private val sheetState: PdsModalBottomSheetState,
    private val fragment: OnePageCheckoutFragment,
    private val secondSheetState: PdsModalBottomSheetState,
    private val thirdSheetState: PdsModalBottomSheetState,
) {


    @Composable
    operator fun invoke() {

        BottomSheet(
            sheetState = sheetState,
            header = {
                BottomSheetTitle(
                    sheetState = sheetState,
                    title = stringResource(kz.lanvotia.mobile.R.string.delete_address_title),
                )
            },
        ) {
            // This scope belongs to the composition, so the launched deletion and hide calls are
            // cancelled if this content leaves composition.
            val scope = rememberCoroutineScope()
            DeleteAddressBody(
                deleteAddress = {
                    // Deletes the address and closes all three sheets in parallel.
                    scope.launch {
                        launch {
                            val model = fragment.onePageViewModel
                            model.deliveryDelegate.deleteLocation(model)
                            // Runs only after deleteLocation returns, so this sheet stays visible
                            // during the deletion while the other two sheets are hidden without
                            // waiting for it.
                            sheetState.hide()
                        }
                        launch { secondSheetState.hide() }
                        launch { thirdSheetState.hide() }
                    }
                },
                sheetState = sheetState
            )

        }
    }
}
