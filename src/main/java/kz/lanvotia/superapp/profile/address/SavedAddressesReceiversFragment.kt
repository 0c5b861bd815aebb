/*
 * Shows a screen of saved delivery addresses and saved receivers, with a switcher state from the
 * view model choosing which list is visible. The fragment builds Compose content, collects the
 * view model's switcher, addresses and receivers flows as state, requests addresses when the
 * content enters composition, and hands state and callbacks to SavedAddressRootPage. The root page
 * draws a header bar and then the list for the current switcher, once that list's result is
 * Success. An add button is overlaid at the bottom, and its label and destination follow the
 * switcher. Every move to a create or edit screen goes through the injected navigator.
 */
package kz.lanvotia.superapp.profile.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kz.lanvotia.mobile.pixeldesignsystem.compose.setContent
import kz.lanvotia.superapp.profile.address.model.SavedAddressUi
import kz.lanvotia.superapp.profile.address.model.SavedDeliveryUi
import kz.lanvotia.superapp.profile.address.model.SuperAppAddressSwitcher
import navigation.SuperAppNavigator
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import addresses.AddressItem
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
import kz.lanvotia.mobile.R as Res
import result.Result2 as Result

@AndroidEntryPoint
class SavedAddressesReceiversFragment : BaseFragment() {

    @Inject
    lateinit var navigator: SuperAppNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return setContent {
            // The view model is looked up inside composition, so recompositions reuse the same
            // instance instead of creating a new one.
            val viewModel = hiltViewModel<SavedAddressesReceiversViewModel>()
            // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
            // Any change to the switcher recomposes the page and rebuilds the callbacks below.
            val switcher by viewModel.switcher.collectAsStateWithLifecycle()
            val addresses by viewModel.addresses.collectAsStateWithLifecycle()
            val receivers by viewModel.receivers.collectAsStateWithLifecycle()

            // Keyed on Unit, this effect runs fetchAddresses once each time the content enters
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                viewModel.fetchAddresses()
            }

            // The same onAddressClick serves both lists and picks a screen by runtime type. A
            // SavedDeliveryUi opens the receiver editor with that item, and a SavedAddressUi opens
            // the address editor with it. The modifier paints a drawable cropped to fill the whole
            // page behind the content.
            SavedAddressRootPage(
                switcher = switcher,
                addresses = addresses,
                receivers = receivers,
                onSwitcherChange = viewModel::updateSwitcherState,
                onBackClick = findNavController()::navigateUp,
                onAddClick = {
                    when (switcher) {
                        // The lambda was rebuilt at the last recomposition, so this switcher value
                        // is the current tab. On the Address tab the address editor opens with
                        // address = null rather than an existing address.
                        SuperAppAddressSwitcher.Address ->
                            navigator.openCreateOrEditAddress(
                                fragment = this@SavedAddressesReceiversFragment,
                                address = null
                            )

                        // On the Receivers tab the receiver editor opens without a receiver
                        // argument, so whatever default the navigator declares applies.
                        SuperAppAddressSwitcher.Receivers ->
                            navigator.openEditReceiver(
                                fragment = this@SavedAddressesReceiversFragment
                            )
                    }
                },
                onAddressClick = { item ->
                    when (item) {
                        is SavedDeliveryUi ->
                            navigator.openEditReceiver(
                                fragment = this@SavedAddressesReceiversFragment,
                                receiver = item
                            )

                        is SavedAddressUi ->
                            navigator.openCreateOrEditAddress(
                                fragment = this@SavedAddressesReceiversFragment,
                                address = item
                            )
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .paint(
                        painter = painterResource(R.drawable.ic_super_app_backgorund_new),
                        contentScale = ContentScale.Crop
                    )
            )
        }
    }
}

/**
 * Stateless page: it only reads the values passed in and reports user actions through the
 * callbacks, so the caller owns all state.
 */
@Composable
fun SavedAddressRootPage(switcher: SuperAppAddressSwitcher,
                         addresses: Result<ImmutableList<SavedAddressUi>>,
                         receivers: Result<ImmutableList<SavedReceiverUi>>,
                         onSwitcherChange: (SuperAppAddressSwitcher) -> Unit,
                         onBackClick: () -> Unit,
                         onAddClick: () -> Unit,
                         onAddressClick: (AddressItem) -> Unit,
                         modifier: Modifier = Modifier){
    // The Box stacks the column and the add button, so the button is placed at the bottom edge
    // whatever the list's height.
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top) {
            // Only the bottom corners of the top bar's background are rounded, with a 16dp radius.
            SavedAddressTopBar(
                switcher = switcher,
                onBackClick = onBackClick,
                onSwitcherChange = onSwitcherChange,
                modifier = Modifier.fillMaxWidth()
                    .background(PDSTheme.colors.background.primary, shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
            )
            // Only the result for the selected tab is checked. A list is drawn only for Success,
            // from its value.
            when(switcher){
                SuperAppAddressSwitcher.Address -> {
                    when(addresses){
                        is Result.Loading ->{

                        }
                        is Result.Error ->{

                        }
                        is Result.Idle -> {
                        }
                        is Result.Success ->{
                            // The address list gets the same click callback as the receiver list
                            // and is inset by 16dp on each side.
                            Addresses(
                                addresses = addresses.value,
                                onAddressClick = onAddressClick,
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
                        is Result.Idle -> {
                        }
                        is Result.Success ->{
                            // onAddressClick is passed as onReceiverClick, so receiver taps reach
                            // the same type-based dispatch in the fragment.
                            Receivers(
                                receivers = receivers.value,
                                onReceiverClick = onAddressClick,
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                            )
                        }
                    }
                }
            }

        }
        // The label is add_location when the switcher is Address and add_receiver_button for any
        // other value. Which screen opens is decided by onAddClick, not here.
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
 * The caller's modifier supplies the width and rounded background. The Column places its children
 * 16dp apart.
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
        // The header title is always the my_addresses string, and its back action calls
        // onBackClick directly.
        SuperAppHeader(
            title = stringResource(Res.string.my_addresses),
            onBack = onBackClick
        )
    }
}
