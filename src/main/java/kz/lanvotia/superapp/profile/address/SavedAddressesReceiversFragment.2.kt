/*
 * Draws the saved-addresses screen: a header, then the address list or the receiver list depending
 * on the switcher, with an add button pinned over the bottom. SavedAddressRootPage holds no state
 * of its own; the switcher and both Result lists come from the caller, and taps go back through
 * callbacks, so a tab change shows only once the caller passes a new switcher in. A list is drawn
 * only when its Result is Success, and only the list for the current switcher is read.
 */
package kz.lanvotia.superapp.profile.address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import addressmodels.AddressItem
import addressmodels.SavedReceiverUi

import kotlinx.collections.immutable.ImmutableList

import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.header.SuperAppHeader
import kz.lanvotia.superapp.profile.address.components.Addresses
import kz.lanvotia.superapp.profile.address.components.Receivers
import kz.lanvotia.superapp.profile.address.model.SavedAddressUi
import kz.lanvotia.superapp.profile.address.model.SuperAppAddressSwitcher

import resources.Res

import result.Result

@Composable
fun SavedAddressRootPage(switcher: SuperAppAddressSwitcher,
                         addresses: Result<ImmutableList<SavedAddressUi>>,
                         receivers: Result<ImmutableList<SavedReceiverUi>>,
                         onSwitcherChange: (SuperAppAddressSwitcher) -> Unit,
                         onBackClick: () -> Unit,
                         onAddClick: () -> Unit,
                         onAddressClick: (AddressItem) -> Unit,
                         modifier: Modifier = Modifier){
    // The Box lets the add button overlay the column; as the later child it is drawn on top of the
    // list and pinned to the box's bottom edge.
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top) {
            // background follows fillMaxWidth, so the primary colour with 16 dp rounded bottom
            // corners spans the full width behind the header.
            SavedAddressTopBar(
                switcher = switcher,
                onBackClick = onBackClick,
                onSwitcherChange = onSwitcherChange,
                modifier = Modifier.fillMaxWidth()
                    .background(PDSTheme.colors.background.primary, shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
            )
            // Both branches hand the same onAddressClick to their list, so one handler serves taps
            // on addresses and on receivers.
            when(switcher){
                SuperAppAddressSwitcher.Address -> {
                    when(addresses){
                        is Result.Loading ->{

                        }
                        is Result.Error ->{

                        }
                        is Result.Success ->{
                            // addresses.data is reachable only here, through the smart cast to
                            // Result.Success; the 16 dp side padding matches the button's inset.
                            Addresses(
                                addresses = addresses.data,
                                onAddressesClick = onAddressClick,
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                            )
                        }
                    }
                }
                SuperAppAddressSwitcher.Receivers -> {
                    when(receivers){
                        is Result.Loading ->{

                        }
                        is Result.Error ->{

                        }
                        is Result.Success ->{
                            Receivers(
                                receivers = receivers.data,
                                onReceiverClick = onAddressClick,
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                            )
                        }
                    }
                }
            }

        }
        // The tap always calls onAddClick; only the label follows the switcher, add_location for
        // Address and add_receiver_button for any other value. Padding after fillMaxWidth insets
        // the button 16 dp per side and 32 dp above the bottom edge.
        PDSButton(onClick = onAddClick,
            style = ButtonStyle.Airba,
            size = ButtonSize.XXL,
            state = ButtonState.Enabled,
            text = stringResource(if(switcher == SuperAppAddressSwitcher.Address) Res.string.add_location
                else Res.string.add_receiver_button),
            modifier = Modifier.fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp))
    }
}

/**
 * Shows the shared SuperAppHeader titled my_addresses, whose back action calls onBackClick; the
 * caller's modifier supplies the rounded background.
 */
@Composable
fun SavedAddressTopBar(
    switcher: SuperAppAddressSwitcher,
    onBackClick: () -> Unit,
    onSwitcherChange: (SuperAppAddressSwitcher) -> Unit,
    modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SuperAppHeader(
            title = stringResource(Res.string.my_addresses),
            onBackClick = onBackClick
        )
    }
}
