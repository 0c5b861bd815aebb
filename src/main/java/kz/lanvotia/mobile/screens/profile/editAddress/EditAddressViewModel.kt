/*
 * Holds the state of an address form and saves it as a new address or as a change to an existing
 * one. Text fields are MutableStateFlows, and each change handler writes its field and then
 * recomputes whether Save is enabled. load fills the form from the address whose id matches
 * addressId, and edit parses the street input into street and house before calling the add or edit
 * use case. One-shot outcomes go out through the saveResults channel, while failures are shown
 * through the snackbar controller.
 */
package kz.lanvotia.mobile.screens.profile.editAddress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import city.model.City
import com.yandex.mapkit.geometry.Point
import geocoding.AddressSearchResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.profile.domain.models.AddressEntity
import kz.lanvotia.profile.domain.usecases.AddAddressUseCase
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import maps.CityRepository
import result.ApiResult
import app.shop.YandexRepositoryHolder
import app.snackbar.SnackBarController
import addressusecases.EditAddressUseCase
import addressusecases.GetAddressesUseCase

class EditAddressViewModel(
    private val editAddressUseCase: EditAddressUseCase,
    private val getAddressesUseCase: GetAddressesUseCase,
    private val addAddressUseCase: AddAddressUseCase,
    private val searchUseCase: YandexRepositoryHolder,
    private val appManager: SnackBarController,
) : ViewModel() {
    /**
     * Filled only by load and read by edit, which copies it so the id and other unedited fields
     * are kept.
     */
    var editingAddress: AddressEntity? = null
    /**
     * Null makes edit create a new address, and any other value makes load look for that id and
     * makes edit update it.
     */
    var addressId: String? = null
    var searchResult: AddressSearchResult? = null

    /**
     * Buffered, so the sends from edit and the geocoding paths can run before the UI starts
     * collecting without suspending, until the buffer fills.
     */
    val saveResults = Channel<SaveResult>(Channel.BUFFERED)
    val saveButtonState = MutableStateFlow<ButtonState>(ButtonState.Disabled)
    val mapAvailable = MutableStateFlow(false)

    val cityText = MutableStateFlow("")
    var cityId = ""
    /**
     * Picking a different city clears the street, because a street typed for the old city no
     * longer applies; picking the same name again keeps it.
     */
    val onCityChanged: (City) -> Unit = {
        if (cityText.value != it.name)
            streetInput.value = ""
        cityText.value = it.name.orEmpty()
        cityId = it.id
        mapIsAvailable(it.name.orEmpty())
        updateButtonState()
    }

    val streetInput = MutableStateFlow("")
    val onStreetTextChanged: (String) -> Unit = {
        streetInput.value = it
        updateButtonState()
    }

    val apartment = MutableStateFlow("")
    val onApartmentTextChanged: (String) -> Unit = {
        apartment.value = it
        updateButtonState()
    }

    val floor = MutableStateFlow("")
    val onFloorTextChanged: (String) -> Unit = {
        floor.value = it
        updateButtonState()
    }

    val searchText = MutableStateFlow("")
    val searchQuery = MutableStateFlow<String?>(null)
    /**
     * Started eagerly in viewModelScope, so each non-null query triggers searchAddress even with
     * no collector; the flow holds the latest ApiResult, starting at null.
     */
    val searchResults = searchQuery.filterNotNull().map {
        val result = searchUseCase.yandexRepository.searchAddress(it)
        if (result is ApiResult.Success) {
            searchResult = result.data
            saveResults.send(SaveResult.Error(result.data))
        }
        result
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private fun updateButtonState() {
        // The street must contain a space and a digit, so "Abaya 15" enables Save while "Abaya,15"
        // and "Abaya" do not.
        val isSaveEnabled = cityText.value.isNotBlank() && streetInput.value.contains(" ") && streetInput.value.any { it.isDigit() }
        saveButtonState.value = if (isSaveEnabled) ButtonState.Enabled else ButtonState.Disabled
    }

    fun edit() {
        viewModelScope.launch {
            // The street input is either "street, house" or "street house"
            val streets = streetInput.value.split(",").map { it.trim() }
            var street = ""
            var house = ""

            // Only exactly two comma parts count as "street, house"; "a, b, c" gives three parts
            // and falls to the space branch, giving street "a," and house "b, c".
            if (streets.size == 2) {
                street = streets.getOrNull(0) ?: ""
                house = streets.getOrNull(1) ?: ""
            } else if (streetInput.value.contains(" ", ignoreCase = true)) {
                val spaceIndex = streetInput.value.indexOf(" ")
                street = streetInput.value.substring(0, spaceIndex)
                // Everything after the first space becomes the house, so "Abaya 15" gives street
                // "Abaya" and house "15", and "Dostyk ave 5" gives street
                // "Dostyk", house "ave 5".
                house = streetInput.value.substring(spaceIndex + 1)
            } else {
                street = streetInput.value
            }

            // On create, geo is sent as null and the form is not cleared, but Save is disabled
            // again whatever the result.
            if (addressId == null) {
                val newEntity = AddressEntity(city = cityText.value, street = street, house = house, floor = floor.value, apartment = apartment.value, geo = null)
                val result = addAddressUseCase(newEntity)
                if (result is ApiResult.Success) saveResults.send(SaveResult.CreateSuccess)
                // The else-if keeps a failure from producing two snackbars, with the HttpError
                // case showing its own message, or an empty one if it has none.
                if (result is ApiResult.Failure.HttpError) appManager.showSnackBar(result.message ?: "", SnackBarType.ERROR)
                else if (result is ApiResult.Failure) appManager.showSnackBar(result.parseErrorMessage().orEmpty(), SnackBarType.ERROR)
                saveButtonState.value = ButtonState.Disabled
                return@launch
            }

            // Returns without saving or showing anything if load has not set editingAddress, for
            // example while it is still running or when the id was not found.
            val editedEntity = (editingAddress ?: return@launch).copy(city = cityText.value, street = street, house = house, floor = floor.value, apartment = apartment.value)
            val result = editAddressUseCase.repository.editAddress(editedEntity)
            if (result is ApiResult.Success) saveResults.send(SaveResult.EditSuccess)
            if (result is ApiResult.Failure.HttpError) appManager.showSnackBar(result.message ?: "", SnackBarType.ERROR)
            else if (result is ApiResult.Failure) appManager.showSnackBar(result.parseErrorMessage().orEmpty(), SnackBarType.ERROR)
            saveButtonState.value = ButtonState.Disabled
        }
    }

    fun load() {
        viewModelScope.launch {
            val result = getAddressesUseCase.repository.getAddresses(false)
            if (result is ApiResult.Success) {
                val entity = result.data.find { it.id == addressId } ?: return@launch
                editingAddress = entity
                apartment.value = entity.apartment ?: ""
                floor.value = entity.floor ?: ""
                cityText.value = entity.city ?: ""
                // Rebuilt as "street, house" so that edit's comma branch splits it back; a null
                // house gives "Abaya, ", which parses to house "".
                streetInput.value = "${entity.street ?: ""}, ${entity.house ?: ""}"
                mapIsAvailable(entity.city ?: "")
            }
            // Runs even when loading fails or the id is missing; Save stays disabled until a field
            // changes.
            saveButtonState.value = ButtonState.Disabled
        }
    }

    fun mapIsAvailable(city: String) {
        viewModelScope.launch {
            // An empty name matches every entry, since contains("") is true, so the map shows
            // whenever the city list is non-empty.
            mapAvailable.value = CityRepository.cities.any { it.contains(city, ignoreCase = true) }
        }
    }

    fun search(point: Point) {
        viewModelScope.launch {
            // reverseGeocode takes the longitude first and the latitude second.
            val result = searchUseCase.yandexRepository.reverseGeocode(point.longitude, point.latitude)
            if (result is ApiResult.Success) {
                searchResult = result.data
                saveResults.send(SaveResult.Failure(result.data))
            }
        }
    }
}
