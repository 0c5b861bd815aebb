/*
 * Builds the installation-address modal bottom sheet by filling PdsModalBottomSheet's drag handle,
 * header and body slots with separate composables. All three slots share one sheetState. The
 * header also gets the coroutine scope. The body gets the fragment, the preselected address id and
 * the address list.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.domain.AddressAdapterModel
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

class InstallationAddressBottomSheet1(
    private val sheetState: PdsModalBottomSheetState,
    private val scope: CoroutineScope,
    private val fragment: OnePageCheckoutFragment,
    private val selectedAddressId: String,
    private val addresses: State<List<AddressAdapterModel>>
) {
    @Composable
    operator fun invoke() {
        PdsModalBottomSheet(
            sheetState = sheetState,
            dragHandle = @Composable { InstallationAddressBottomSheet1Content1(sheetState) },
            header = @Composable { InstallationAddressBottomSheet1Content2(scope, sheetState) },
            body = @Composable { InstallationAddressBottomSheet1Content3(fragment, selectedAddressId, addresses) }
        )
    }
}
