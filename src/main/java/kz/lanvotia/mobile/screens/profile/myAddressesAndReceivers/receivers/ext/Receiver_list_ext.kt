package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.receivers.ext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.rememberPdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.loading.LoadingView
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.MyAddressesAndReceiversFragment
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.ui.ext.EmptyView
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.ui.ext.InitAddressAndReceiverUi
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.ui.ext.InitOptionsUi
import listitems.AddressAndReceiverItem
import options.OptionsUiModel
import result.Result2

/**
 * The receivers' page of the addresses-and-receivers screen, in the addresses page's shape: each
 * receiver's row (name, phone) with its options sheet, whose Edit opens the receiver form on its
 * RECEIVER_ID; the add button opens the form empty.
 */
@Composable
fun MyAddressesAndReceiversFragment.InitReceiversUi() {
    val uiState = receiversViewModel.receiversState.value
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(1f)) {
            when (uiState) {
                is Result2.Success -> if (uiState.value.isEmpty()) {
                    EmptyView(R.string.empty_receivers)
                } else {
                    val coroutineScope = rememberCoroutineScope()
                    val sheetState = rememberPdsModalBottomSheetState(PdsModalBottomSheetValue.Hidden)
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp)
                            .padding(top = 20.dp, bottom = 24.dp),
                    ) {
                        uiState.value.forEach { receiver ->
                            val options = OptionsUiModel(
                                receiver.isDefault,
                                {
                                    coroutineScope.launch {
                                        sheetState.hide()
                                        findNavController().navigate(R.id.nav_edit_receiver, bundleOf("RECEIVER_ID" to receiver.id))
                                    }
                                },
                                {
                                    coroutineScope.launch { sheetState.hide() }
                                    receiversViewModel.delete(receiver.id)
                                },
                                {
                                    coroutineScope.launch { sheetState.hide() }
                                    receiversViewModel.useAsDefault(receiver.id)
                                },
                                { coroutineScope.launch { sheetState.hide() } }
                            )
                            AddressAndReceiverItem(receiver.id, receiver.isDefault, receiver.title, receiver.phone, null).InitAddressAndReceiverUi {
                                showBottomSheet(sheetState) {
                                    BottomSheet(sheetState, color = PDSTheme.colors.background.secondary) {
                                        InitOptionsUi(options)
                                    }
                                }
                            }
                        }
                    }
                }

                is Result2.Loading -> LoadingView()

                else -> {}
            }
        }
        if (uiState is Result2.Success) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(PDSTheme.colors.background.primary)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                PDSButton(
                    onClick = { findNavController().navigate(R.id.nav_edit_receiver) },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.add_receiver),
                    size = ButtonSize.L,
                    style = ButtonStyle.SECONDARY,
                    state = ButtonState.Enabled
                )
            }
        }
    }
}
