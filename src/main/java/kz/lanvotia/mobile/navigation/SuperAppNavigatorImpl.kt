/*
 * Routes each super app screen request through the calling fragment's NavController to a nav graph
 * destination, passing arguments as bundles under string keys. Order-history requests go to the
 * injected orders navigator instead. City selection is shown as a bottom sheet over the address
 * form rather than navigated to. The address map returns its result through a fragment result
 * listener that is set on the form before the map is opened, while the city sheet reports the
 * chosen city straight to its callback.
 */
package kz.lanvotia.mobile.navigation

import address.AddressInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import city.model.City
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.superapp.base.BaseSuperAppFragment
import kz.lanvotia.superapp.bonus.SuperAppBonusFragment
import kz.lanvotia.superapp.bonus.converter.SuperAppBonusConverterFragment
import kz.lanvotia.superapp.domain.SuperAppClient
import kz.lanvotia.superapp.profile.RootPageProfileFragment
import kz.lanvotia.superapp.profile.address.SavedAddressesReceiversFragment
import kz.lanvotia.superapp.profile.address.model.SavedAddressUi
import kz.lanvotia.superapp.profile.address.model.SavedDeliveryUi
import kz.lanvotia.superapp.profile.editAddress.CreateOrEditAddressFragment
import navigator.SuperAppNavigator

class SuperAppNavigatorImpl(private val ordersNavigator: orders.Navigator) : SuperAppNavigator {
    override fun openAddressMap(
        fragment: CreateOrEditAddressFragment,
        onResult: (AddressInfo) -> Unit
    ) {
        // This must run before the navigate call below, so the listener is in place when the map
        // screen posts its result. Setting a listener again for the same key replaces the earlier
        // one, so the latest onResult receives the address.
        initResultListener(
            fragment,
            onResult
        )
        fragment.findNavController().navigate(R.id.nav_edit_address_map)
    }

    // Passes the result of the map screen back to the caller.
    private fun initResultListener(
        fragment: CreateOrEditAddressFragment,
        onResult: (AddressInfo) -> Unit
    ) {
        // The map screen posts under "MAP_INFO" a bundle with the address's CITY, STREET and HOUSE.
        fragment.setFragmentResultListener(
            requestKey = "MAP_INFO",
            listener = SuperAppNavigatorImplInitResultListener1(fragment, onResult)
        )
    }

    override fun openMediaChooser(fragment: BaseSuperAppFragment) {
        fragment.findNavController().navigate(R.id.nav_choose_media)
    }

    override fun openEditProfile(fragment: RootPageProfileFragment) {
        fragment.findNavController().navigate(R.id.superAppEditProfile)
    }

    override fun openSavedAddresses(fragment: RootPageProfileFragment) {
        fragment.findNavController().navigate(R.id.savedAddressOrReceiver)
    }

    override fun openEditReceiver(fragment: SavedAddressesReceiversFragment, receiver: SavedDeliveryUi?) {
        // A tapped receiver is handed on under the form's keys; none (the add button) opens it empty.
        fragment.findNavController().navigate(
            R.id.nav_super_app_edit_receiver,
            receiver?.let {
                // Only non-null name parts are joined, so firstName "Ann" with lastName null gives
                // NAME "Ann" with no trailing space, and both set gives "Ann Lee".
                bundleOf(
                    "RECEIVER_ID" to it.id,
                    "NAME" to listOfNotNull(it.firstName, it.lastName).joinToString(" "),
                    "PHONE" to it.phone
                )
            }
        )
    }

    override fun openOrders(fragment: RootPageProfileFragment) {
        fragment.findNavController().navigate(R.id.nav_super_app_orders)
    }

    override fun openNotifications(fragment: RootPageProfileFragment) {
        fragment.findNavController().navigate(R.id.nav_super_app_notification)
    }

    override fun showConvertSuccess(
        fragment: SuperAppBonusConverterFragment,
        text: String
    ) {
        // The converter is popped before the success screen is opened, so the success screen takes
        // the converter's place on the back stack. Leaving it returns to the screen that opened
        // the converter, not to the converter.
        fragment.findNavController().popBackStack()
        fragment.findNavController().navigate(
            R.id.nav_super_app_bonuses_convert_success,
            Bundle().apply {
                putString("text", text)
            }
        )
    }

    // The orders screen's rows: each client's own order history (app.navigation.SuperAppNavigator).
    override fun openLanvotia(fragment: Fragment) = ordersNavigator.navigateToOrderHistory(fragment)

    /**
     * This is the same delegation as openLanvotia, to a different orders navigator method, so no
     * destination of this nav graph is used.
     */
    override fun openFresh(fragment: Fragment) = ordersNavigator.navigateToHistory(fragment)

    override fun openAirba(fragment: Fragment) = ordersNavigator.navigateToPurchases(fragment)

    override fun openBonuses(fragment: RootPageProfileFragment) {
        fragment.findNavController().navigate(R.id.nav_super_app_bonuses)
    }

    override fun navigateToSelectCity(
        fragment: CreateOrEditAddressFragment,
        selectedCityId: String,
        onCityChanged: (City) -> Unit,
    ) {
        // Each call creates a fresh state that starts Hidden. The same instance goes to
        // showBottomSheet and to the sheet content, so both work on one sheet state.
        val sheetState = PdsModalBottomSheetState(PdsModalBottomSheetValue.Hidden)
        fragment.showBottomSheet(sheetState) {
            // The content gets the current city id and onCityChanged, so the picked City goes
            // straight back to the caller without a fragment result.
            SuperAppNavigatorImplNavigateToSelectCity1(sheetState, selectedCityId, onCityChanged)()
        }
    }

    override fun openCreateOrEditAddress(
        fragment: SavedAddressesReceiversFragment,
        address: SavedAddressUi?
    ) {
        // The address object itself is the argument. For a new address, bundleOf stores a null
        // value, so the key is present either way.
        fragment.findNavController().navigate(
            R.id.nav_super_app_create_or_edit_address,
            bundleOf(
                "CreateOrEditAddressFragment" to address
            )
        )
    }

    override fun openBonusConverter(
        fragment: SuperAppBonusFragment,
        selected: SuperAppClient?,
    ) {
        // Only the client's key is passed, and no selection gives null under "selected".
        fragment.findNavController().navigate(
            R.id.nav_super_app_bonuses_converter,
            bundleOf(
                "selected" to selected?.key,
            )
        )
    }

    /**
     * The dialog's arguments are fixed here: superApp is always true and the client is always the
     * AIRBA key.
     */
    override fun openUnauthorizedDialog(fragment: BaseSuperAppFragment, bundle: Bundle) {
        fragment.findNavController().navigate(
            R.id.unauthorizedFragmentDialog,
            bundleOf(
                "superApp" to true,
                "client" to SuperAppClient.AIRBA.key,
            )
        )
    }
}
