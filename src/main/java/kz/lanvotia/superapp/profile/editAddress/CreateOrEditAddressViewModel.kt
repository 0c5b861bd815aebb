/*
 * Backs a form for creating or editing a saved address. The screen calls init once, and each field
 * handler then rewrites the address inside the Success state; save and delete call the address use
 * cases. Handlers only take effect after init has put a Success state in place, so edits made
 * while the state is still Idle are dropped. Results leave by two routes: successes are sent as
 * one-off events on the channel, and failures are shown through the snackbar controller. Save and
 * delete read the address and form state from their arguments rather than from the flow.
 */
package kz.lanvotia.superapp.profile.editAddress

import address.AddressInfo
import addresses.AddressesUseCase
import addressform.AddressFormEvent
import addressform.AddressFormState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.selection.SelectedAddress
import city.model.City
import common.toBooleanOrFalse
import geo.GeoPoint
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.profile.domain.models.AddressEntity
import kz.lanvotia.superapp.profile.address.model.SavedAddressUi
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import network.StringResources
import app.resources4.ResourceIds
import result.ApiResult
import result.LoadState
import app.snackbar.SnackBarController

class CreateOrEditAddressViewModel(
    private val addressesUseCase: AddressesUseCase,
    private val appManager: SnackBarController,
    private val languageResources: StringResources,
) : ViewModel() {

    /**
     * Stays Idle until init runs; after that, every value is a Success holding the whole form.
     */
    private val mutableState = MutableStateFlow<LoadState<AddressFormState>>(LoadState.Idle())
    val state = mutableState.asStateFlow()

    /** The form starts from the saved address to edit, or from an empty one for a new address. */
    fun init(address: SavedAddressUi?) {
        mutableState.value = LoadState.Success(AddressFormState(address ?: SavedAddressUi.EMPTY, isEditMode = address != null))
    }

    /**
     * Applies edit to the current address, using the empty address when the form holds none, and
     * publishes a copied form that keeps the other form fields, such as isEditMode.
     */
    private fun change(edit: (SavedAddressUi) -> SavedAddressUi) {
        // Outside the Success state the edit is silently dropped.
        val form = (mutableState.value as? LoadState.Success)?.data ?: return
        mutableState.value = LoadState.Success(form.copy(address = edit(form.address ?: SavedAddressUi.EMPTY)))
    }

    fun onCityChanged(city: City) = change { it.copy(city = city.name.orEmpty(), cityId = city.id) }

    /**
     * A map pick replaces city, street and house and clears the point, so the address carries no
     * geo unless a suggestion is picked afterwards.
     */
    fun onChooseMapAddress(address: AddressInfo) =
        change { it.copy(city = address.city, street = address.street, house = address.building, geo = null) }

    fun onFloorChanged(floor: String) = change { it.copy(floor = floor) }

    fun onApartmentChanged(apartment: String) = change { it.copy(apartment = apartment) }

    /** A picked suggestion ("street, house") gives the street, the house and the point. */
    fun onAddressSelected(address: SelectedAddress) = change {
        it.copy(
            street = address.primaryLine.trim(),
            house = address.secondaryLine.trim(),
            geo = SavedAddressUi.SavedAddressGeoUi(address.location.latitude, address.location.longitude),
        )
    }

    /**
     * The new flag negates the value in the passed state and falls back to the current form only
     * when that state has no address. For example, a passed address with isDefault true stores
     * false, whatever the current form holds.
     */
    fun onClickDefault(state: AddressFormState) = change { it.copy(isDefault = !(state.address?.isDefault ?: it.isDefault)) }

    /**
     * Toggles the same way as onClickDefault, reading the passed state first.
     */
    fun onClickPrivateHouse(state: AddressFormState) =
        change { it.copy(isPrivateHouse = !(state.address?.isPrivateHouse ?: it.isPrivateHouse)) }

    private var isFirstLoad = true

    /**
     * A default Channel has no buffer, so each send suspends the save or delete coroutine until a
     * collector takes the event; receiveAsFlow hands each event to one collector only.
     */
    private val eventChannel = Channel<AddressFormEvent>()
    val events = eventChannel.receiveAsFlow()

    fun onClickSave(
        address: SavedAddressUi?,
        state: AddressFormState,
    ) {
        viewModelScope.launch {
            // The mode fixed by init chooses between update and add, while the payload is built
            // from the address argument.
            if (state.isEditMode) {
                val response = addressesUseCase.updateAddressUseCase.updateAddress(
                    AddressEntity(
                        id = address?.id.orEmpty(),
                        isDefault = address?.isDefault.toBooleanOrFalse(),
                        city = address?.city.orEmpty(),
                        street = address?.street.orEmpty(),
                        house = address?.house.orEmpty(),
                        // A private house has no floor or apartment
                        floor = address?.takeIf { !it.isPrivateHouse }?.floor,
                        apartment = address?.takeIf { !it.isPrivateHouse }?.apartment,
                        geo = address?.geo?.let { coordinates ->
                            GeoPoint(
                                coordinates.latitude,
                                coordinates.longitude,
                            )
                        },
                        isPrivateHouse = address?.isPrivateHouse.toBooleanOrFalse(),
                    ),
                )
                // Only Success and Failure are handled; any other result sends no event and shows
                // no snackbar.
                if (response is ApiResult.Success) eventChannel.send(AddressFormEvent.AddressUpdated)
                if (response is ApiResult.Failure) {
                    appManager.showSnackBar(
                        response.parseErrorMessage(),
                        SnackBarType.ERROR,
                    )
                }
            } else {
                // On this path floor and apartment are sent as given, with null becoming an empty
                // string, whatever isPrivateHouse says.
                val response = addressesUseCase.addAddressUseCase(
                    AddressEntity(
                        id = address?.id.orEmpty(),
                        isDefault = address?.isDefault.toBooleanOrFalse(),
                        city = address?.city.orEmpty(),
                        street = address?.street.orEmpty(),
                        house = address?.house.orEmpty(),
                        floor = address?.floor.orEmpty(),
                        apartment = address?.apartment.orEmpty(),
                        geo = address?.geo?.let { coordinates ->
                            GeoPoint(
                                coordinates.latitude,
                                coordinates.longitude,
                            )
                        },
                        isPrivateHouse = address?.isPrivateHouse.toBooleanOrFalse(),
                    ),
                )

                if (response is ApiResult.Success) eventChannel.send(AddressFormEvent.AddressAdded)
                if (response is ApiResult.Failure) {
                    // This can be null (a network error without a body); the snackbar then shows
                    // nothing, as on the edit and delete paths.
                    val errorMessage = response.parseErrorMessage()
                    // The checks run in order, so a message containing both phrases, such as
                    // "invalid city name, invalid street", gets the city hint.
                    when {
                        // Failure messages that contain one of these two phrases are replaced by
                        // a localized hint. Any other add failure shows the parsed message.
                        errorMessage?.contains("invalid city name") == true ->
                            appManager.showSnackBar(
                                languageResources.getString(ResourceIds.enter_city_name),
                                SnackBarType.ERROR,
                            )
                        errorMessage?.contains("invalid street") == true ->
                            appManager.showSnackBar(
                                languageResources.getString(ResourceIds.enter_street),
                                SnackBarType.ERROR,
                            )
                        else ->
                            appManager.showSnackBar(
                                errorMessage,
                                SnackBarType.ERROR,
                            )
                    }
                }
            }
        }
    }

    /**
     * Deletes by id alone, whatever mode the form is in; success emits AddressDeleted and failure
     * shows the parsed message as an error snackbar.
     */
    fun onClickDelete(id: String) {
        viewModelScope.launch {
            val response = addressesUseCase.deleteAddressUseCase.deleteAddress(id)
            if (response is ApiResult.Success) eventChannel.send(AddressFormEvent.AddressDeleted)
            if (response is ApiResult.Failure) {
                appManager.showSnackBar(
                    response.parseErrorMessage(),
                    SnackBarType.ERROR,
                )
            }
        }
    }
}
