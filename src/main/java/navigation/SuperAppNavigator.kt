package navigation

import address.AddressInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import kz.lanvotia.superapp.base.BaseSuperAppFragment
import kz.lanvotia.superapp.bonus.SuperAppBonusFragment
import kz.lanvotia.superapp.bonus.converter.SuperAppBonusConverterFragment
import kz.lanvotia.superapp.domain.SuperAppClient
import kz.lanvotia.superapp.profile.RootPageProfileFragment
import kz.lanvotia.superapp.profile.address.SavedAddressesReceiversFragment
import kz.lanvotia.superapp.profile.address.model.SavedDeliveryUi
import kz.lanvotia.superapp.profile.address.model.SavedAddressUi
import kz.lanvotia.superapp.profile.editAddress.CreateOrEditAddressFragment
import city.model.City

/**
 * The super app's screens open one another through this (made by SuperAppNavigatorImpl).
 */
interface SuperAppNavigator {
    fun openBonusConverter(fragment: SuperAppBonusFragment, selected: SuperAppClient?)

    fun showConvertSuccess(fragment: SuperAppBonusConverterFragment, text: String)

    fun openEditProfile(fragment: RootPageProfileFragment)

    fun openSavedAddresses(fragment: RootPageProfileFragment)

    fun openOrders(fragment: RootPageProfileFragment)

    fun openNotifications(fragment: RootPageProfileFragment)

    fun openBonuses(fragment: RootPageProfileFragment)

    fun openEditReceiver(fragment: SavedAddressesReceiversFragment, receiver: SavedDeliveryUi? = null)

    fun openMediaChooser(fragment: BaseSuperAppFragment)

    fun openUnauthorizedDialog(fragment: BaseSuperAppFragment, bundle: Bundle)

    fun openCreateOrEditAddress(fragment: SavedAddressesReceiversFragment, address: SavedAddressUi?)

    /** The address form's map (its pick handed back to [onResult]) and city choice. */
    fun openAddressMap(fragment: CreateOrEditAddressFragment, onResult: (AddressInfo) -> Unit)

    fun navigateToSelectCity(fragment: CreateOrEditAddressFragment, selectedCityId: String, onCityChanged: (City) -> Unit)

    /** The shop's, Airba Fresh's and Airba's order histories from the super-app orders screen. */
    fun openLanvotia(fragment: Fragment)

    fun openFresh(fragment: Fragment)

    fun openAirba(fragment: Fragment)
}
