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
import kz.lanvotia.superapp.profile.address.model.ReceiverUi
import kz.lanvotia.superapp.profile.address.model.SavedAddressUi
import kz.lanvotia.superapp.profile.address.model.SavedDeliveryUi
import kz.lanvotia.superapp.profile.address.model.SuperAppAddressSwitcher
import navigation.SuperAppNavigator

/**
 * Hilt entry point, required for the navigator field injection and for hiltViewModel.
 */
@AndroidEntryPoint
class SavedAddressesReceiversFragment : BaseFragment() {

    @Inject
    lateinit var navigator: SuperAppNavigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen is built entirely in Compose. The view model comes from hiltViewModel inside
        // the content, so it is scoped to this fragment's back stack entry and survives
        // configuration changes.
        return setContent {
            val viewModel = hiltViewModel<SavedAddressesReceiversViewModel>()
            // The collectAsStateWithLifecycle calls stop collecting while the fragment is below
            // STARTED, so the three flows are not read while the screen is in the background.
            val switcher by viewModel.switcher.collectAsStateWithLifecycle()
            val addresses by viewModel.addresses.collectAsStateWithLifecycle()
            val receivers by viewModel.receivers.collectAsStateWithLifecycle()

            // Keyed on Unit, so the fetch runs once per composition of this content, not on every
            // recomposition. A new view after returning from the back stack composes again and
            // fetches again, which refreshes the list after an address or receiver is edited.
            LaunchedEffect(Unit) {
                viewModel.fetchAddresses()
            }

            SavedAddressRootPage(
                switcher = switcher,
                addresses = addresses,
                receivers = receivers,
                onSwitcherChange = viewModel::updateSwitcherState,
                onBackClick = findNavController()::navigateUp,
                onAddClick = {
                    when (switcher) {
                        // The add action follows the currently selected tab: the Address tab opens
                        // an empty address form, with null meaning a new address rather than an
                        // edit.
                        SuperAppAddressSwitcher.Address ->
                            navigator.openAddressForm(
                                fragment = this@SavedAddressesReceiversFragment,
                                savedAddress = null
                            )

                        SuperAppAddressSwitcher.Receivers ->
                            navigator.openNewReceiver(
                                fragment = this@SavedAddressesReceiversFragment
                            )
                    }
                },
                onItemClick = { item ->
                    when (item) {
                        is SavedDeliveryUi ->
                            navigator.openReceiver(
                                fragment = this@SavedAddressesReceiversFragment,
                                receiver = ReceiverUi(
                                    receiverId = item.id,
                                    name = "${item.firstName} ${item.lastName}",
                                    phone = item.phone
                                )
                            )

                        is SavedAddressUi ->
                            navigator.openAddressForm(
                                fragment = this@SavedAddressesReceiversFragment,
                                savedAddress = item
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
