/*
 * Holds the state behind the saved-addresses screen: the selected tab and the lists of addresses
 * and receivers, each exposed read-only as a StateFlow over a private MutableStateFlow. Both lists
 * start Idle and are filled only by fetchAddresses, which nothing in the class calls, so the owner
 * must start it. It loads addresses, then receivers, in one coroutine and maps each response to UI
 * models wrapped in Success.
 */
package kz.lanvotia.superapp.profile.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import addressdomain.AddressesUseCase

import addressmodels.SavedReceiverUi

import app.snackbar.SnackBarController

import extensions.toBooleanOrFalse
import formatting.formatPhoneNumber

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kz.lanvotia.superapp.profile.address.model.SavedAddressUi
import kz.lanvotia.superapp.profile.address.model.SuperAppAddressSwitcher

import receiverdomain.ViewBindings

import result.ApiResult
import result.Result2 as Result

class SavedAddressesReceiversViewModel(
    private val addressesUseCase: AddressesUseCase,
    private val receiverUseCase: ViewBindings,
    private val appManager: SnackBarController
): ViewModel() {
    /**
     * Idle until the first successful fetch; each later success replaces the whole list.
     */
    private val _addresses: MutableStateFlow<Result<ImmutableList<SavedAddressUi>>> =
        MutableStateFlow(Result.Idle())
    val addresses = _addresses.asStateFlow()

    private val _receivers: MutableStateFlow<Result<ImmutableList<SavedReceiverUi>>> =
        MutableStateFlow(Result.Idle())
    val receivers = _receivers.asStateFlow()


    /**
     * Address is the first tab shown; the page's tab change sets it.
     */
    private val _switcher = MutableStateFlow(SuperAppAddressSwitcher.Address)
    val switcher = _switcher.asStateFlow()

    /**
     * StateFlow drops equal values, so choosing the tab already shown emits nothing.
     */
    fun updateSwitcherState(switcher: SuperAppAddressSwitcher) {
        _switcher.value = switcher
    }


    /**
     * Receivers are requested only after the address call returns. Calling again starts another
     * coroutine writing the same flows, so whichever response lands last is shown.
     */
    fun fetchAddresses(){
        viewModelScope.launch {
            when(val response = addressesUseCase.getAddresses(true)){
                is ApiResult.Success ->{
                    // null street or city become empty strings, cityId is always null, an unset
                    // isDefault reads as false, and geo is copied only when present, so a null geo
                    // stays null rather than becoming a point.
                    _addresses.update {
                        Result.Success(
                            value = response.value.map { address ->
                                SavedAddressUi(
                                    id = address.id,
                                    street = address.street.orEmpty(),
                                    city = address.city.orEmpty(),
                                    cityId = null,
                                    house = address.house,
                                    floor = address.floor,
                                    apartment = address.apartment,
                                    isDefault = address.isDefault.toBooleanOrFalse(),
                                    geo = address.geo?.let { geo ->
                                        SavedAddressUi.SavedAddressGeoUi(
                                            latitude = geo.latitude,
                                            longitude = geo.longitude
                                        )
                                    },
                                    isPrivateHouse = address.isPrivateHouse
                                )
                            }.toImmutableList()

                        )
                    }
                }
                else -> {
                }
            }
            // The receivers tab's list, loaded with the addresses (nothing else fills it); the form
            // takes a receiver's phone as its ten digits.
            when (val response = receiverUseCase(true)) {
                is ApiResult.Success -> _receivers.value = Result.Success(
                    value = response.value.orEmpty().map {
                        // orEmpty turns a null list into an empty Success, so the tab shows an
                        // empty list instead of staying Idle; only the phone is reformatted.
                        SavedReceiverUi(it.id, it.firstName, it.lastName, it.phone.formatPhoneNumber())
                    }.toImmutableList()
                )
                else -> {
                }
            }
        }
    }
}
