package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.domain.AddressAdapterModel
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.DragHandle
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** The installation address sheet's slots: its grip, its title, its list of addresses. */
@Composable
fun InstallationAddressBottomSheet1Content1(sheetState: PdsModalBottomSheetState) = DragHandle()

@Composable
fun InstallationAddressBottomSheet1Content2(scope: CoroutineScope, sheetState: PdsModalBottomSheetState) =
    InstallationAddressSheetTitle(sheetState)()

@Composable
fun InstallationAddressBottomSheet1Content3(fragment: OnePageCheckoutFragment, selectedAddressId: String, addresses: State<List<AddressAdapterModel>>) =
    InstallationAddressList(fragment, selectedAddressId, addresses)()
