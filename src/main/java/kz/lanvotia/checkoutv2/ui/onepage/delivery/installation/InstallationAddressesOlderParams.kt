package kz.lanvotia.checkoutv2.ui.onepage.delivery.installation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.example.domain.AddressAdapterModel

/** BuildInstallationAddresses under its older parameter names. */
@Composable
fun buildInstallationAddresses(
    createAddressAction: () -> Unit,
    selectedId: String,
    addresses: State<List<AddressAdapterModel>>,
    onSelect: (AddressAdapterModel) -> Unit,
) = BuildInstallationAddresses(createAddressAction, selectedId, addresses, onSelect)
