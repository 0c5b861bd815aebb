/*
 * Draws the saved-address list inside MyAddressesAndReceiversFragment from the result state held
 * by the addresses view model. While loading it shows a spinner. On success it shows either an
 * empty message or a scrolling column of address rows, with an add-address button pinned under the
 * list. Each address is first mapped into an AddressAndReceiverItem with a street line and an
 * optional apartment/floor line. One shared bottom sheet offers per-row options that navigate to
 * the edit screen or call the view model's delete and set-default methods, and the column's scroll
 * offset is reported to recordScroll.
 */
package kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.addresses.ext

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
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
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.ui.ext.InitAddressAndReceiverUi
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.ui.ext.EmptyView
import kz.lanvotia.mobile.screens.profile.myAddressesAndReceivers.ui.ext.InitOptionsUi
import kz.lanvotia.ui.utils.recordScroll
import listitems.AddressAndReceiverItem
import options.OptionsUiModel
import result.Result2

@Composable
fun MyAddressesAndReceiversFragment.InitAddressesUi() {
    // The state is read once per composition, and both the button block and the list's bottom
    // constraint branch on this same snapshot, so they always agree.
    val uiState = addressesViewModel.addressesState.value
    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {
        // Destructuring gives two separate ConstraintLayout references: one for the optional
        // button box and one for the list box.
        val (buttonRef, listRef) = createRefs()

        if (uiState is Result2.Success) {
            // "Add address" button pinned to the bottom of the screen
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(PDSTheme.colors.background.primary)
                    .constrainAs(buttonRef) {
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // This goes to the same destination as the row's edit option, but with no
                // ADDRESS_ID bundle.
                PDSButton(
                    onClick = { findNavController().navigate(R.id.nav_edit_address) },
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.add_location),
                    size = ButtonSize.L,
                    style = ButtonStyle.SECONDARY,
                    state = ButtonState.Enabled
                )
            }
        }

        Box(
            modifier = Modifier.constrainAs(listRef) {
                top.linkTo(parent.top)
                // When uiState is not Success the button is never composed, so the list's bottom
                // links to the screen edge instead of the button.
                bottom.linkTo(if (uiState is Result2.Success) buttonRef.top else parent.bottom)
                // With fillToConstraints the list box's height is the space between its top and
                // bottom links, so the scrolling column ends above the button instead of under it.
                height = Dimension.fillToConstraints
            }
        ) {
            // Error and any other Result2 state leave the list box empty.
            when (uiState) {
                is Result2.Success -> {
                    val list = uiState.value

                    if (list.isEmpty()) {
                        EmptyView(
                            R.string.empty_addresses
                        )
                    } else {
                        // The mapping runs inside composition because stringResource is
                        // composable, so it is redone on every recomposition of this branch.
                        val mappedList = list.map { address ->
                            val apartment = address.apartment
                            // Example: apartment "12" and floor "3" give the apartment_short text
                            // for 12 plus a trailing space, followed by the floor_value text for
                            // 3. A null or blank apartment contributes "".
                            val appartmentFormatted = if (!apartment.isNullOrBlank()) {
                                stringResource(R.string.apartment_short, address.apartment) + " "
                            } else ""
                            val floor = address.floor
                            val floorFormatted = if (!floor.isNullOrBlank()) {
                                stringResource(R.string.floor_value, floor)
                            } else ""
                            val floorAndAppartmentAddress =
                                appartmentFormatted + floorFormatted

                            // Example street line: entrance "2" and street "Abay" give "2, Abay".
                            // A null entrance gives the street preceded by a single space. When
                            // both apartment and floor are blank, the second text is null rather
                            // than an empty string.
                            AddressAndReceiverItem(
                                address.id,
                                address.isDefault,
                                ((address.entrance?.plus(",")) ?: "") + " " + address.street,
                                if (!(appartmentFormatted + floorFormatted).isBlank()) floorAndAppartmentAddress else null,
                                address.comment
                            )
                        }

                        // The scroll state is remembered, so the offset survives recomposition.
                        // The effect is keyed on it, so the collector starts once for this state
                        // object.
                        val scrollState = rememberScrollState()
                        LaunchedEffect(scrollState) {
                            // snapshotFlow emits the offset each time it changes to a new value,
                            // and every emitted offset is passed to recordScroll.
                            snapshotFlow { scrollState.value }
                                .collect {
                                    recordScroll(it)
                                }
                        }

                        Column(
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            modifier = Modifier
                                .verticalScroll(scrollState)
                                .padding(horizontal = 16.dp)
                                .padding(
                                    top = 20.dp,
                                    bottom = 24.dp
                                ),
                        ) {
                            // A single coroutine scope and a single sheet state are shared by
                            // every row. Only the options passed in when the sheet is shown differ
                            // per row.
                            val coroutineScope = rememberCoroutineScope()
                            val modalBottomSheetState = rememberPdsModalBottomSheetState(
                                PdsModalBottomSheetValue.Hidden
                            )

                            mappedList.forEach { regionItem ->
                                // Every option action closes the sheet first
                                val optionsUiModel = OptionsUiModel(
                                    regionItem.isDefault,
                                    {
                                        // Hide and navigate run in one coroutine, so navigation
                                        // waits until the hide animation has finished.
                                        coroutineScope.launch {
                                            modalBottomSheetState.hide()
                                            findNavController().navigate(
                                                R.id.nav_edit_address,
                                                bundleOf("ADDRESS_ID" to regionItem.id)
                                            )
                                        }
                                    },
                                    {
                                        coroutineScope.launch { modalBottomSheetState.hide() }
                                        // The delete request is sent at once, while the sheet's
                                        // hide is still running in its own coroutine.
                                        addressesViewModel.delete(regionItem.id)
                                    },
                                    {
                                        coroutineScope.launch { modalBottomSheetState.hide() }
                                        addressesViewModel.useAsDefault(regionItem.id)
                                    },
                                    {
                                        coroutineScope.launch { modalBottomSheetState.hide() }
                                    }
                                )
                                // The lambda given to the row shows the shared sheet with this
                                // row's options model as its content.
                                regionItem.InitAddressAndReceiverUi {
                                    showBottomSheet(modalBottomSheetState) {
                                        BottomSheet(
                                            modalBottomSheetState,
                                            color = PDSTheme.colors.background.secondary
                                        ) {
                                            InitOptionsUi(optionsUiModel)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                is Result2.Loading -> {
                    // Only the list box shows the spinner; the button is not composed in this
                    // state.
                    LoadingView()
                }

                is Result2.Error -> {}

                else -> {}
            }
        }
    }
}
