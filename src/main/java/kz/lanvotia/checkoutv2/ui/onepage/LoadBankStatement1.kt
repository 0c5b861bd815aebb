/*
 * Shows the bank-statement upload sheet and sends both of its buttons to the broker screen,
 * differing only in the upload flag.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

class LoadBankStatement1(
    private val fragment: OnePageCheckoutFragment,
    private val sheetState: PdsModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        UploadBankStatementBottomSheet(
            sheetState = sheetState,
            onLoadClick = { fragment.lifecycleScope.launch { navigateToBroker(fragment, true) } },
            onDismissClick = { fragment.lifecycleScope.launch { navigateToBroker(fragment, false) } }
        )
    }
}
