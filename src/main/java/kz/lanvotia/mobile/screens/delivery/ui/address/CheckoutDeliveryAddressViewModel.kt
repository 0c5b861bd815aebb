/*
 * Backs a checkout delivery-address screen by creating addresses, loading saved ones and checking
 * map availability, all for the city returned by the selected-city use case. Each public action
 * launches a coroutine in viewModelScope that first resolves that city. Only a successful lookup
 * reaches the address use cases. Results go out through LiveData: one-shot Event2 values for
 * creation, errors and map availability, and a list of addresses whose selection follows
 * selectedId.
 */
package kz.lanvotia.mobile.screens.delivery.ui.address

import address.AddressCreateUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cities.availableCities
import com.example.domain.usecase.AddressesUseCase
import event.Event2
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import kz.lanvotia.mobile.screens.delivery.ui.model.CheckoutAddressUi
import result.ApiResult

class CheckoutDeliveryAddressViewModel(
    private val addressesUseCase: AddressesUseCase,
    private val addressCreateUseCase: AddressCreateUseCase,
    private val getSelectedCityUseCase: GetSelectedCityUseCase
) : ViewModel() {

    /**
     * Gets an Event2 only when creation succeeds. No outcome other than an HTTP failure reaches
     * error.
     */
    private val mutableAddressCreated = MutableLiveData<Event2<Unit>>()
    val addressCreated: LiveData<Event2<Unit>> = mutableAddressCreated

    /**
     * Replaced on each non-empty load and again on every item click.
     */
    private val mutableAddresses = MutableLiveData<List<CheckoutAddressUi>>()
    val addresses: LiveData<List<CheckoutAddressUi>> = mutableAddresses

    /**
     * Carries the message of an HTTP failure from either the city lookup or an address call.
     * Network, unknown, canceled and empty results are not reported here.
     */
    private val errorMessage = MutableLiveData<Event2<String?>>()
    val error: LiveData<Event2<String?>> = errorMessage

    private val mutableMapAvailable = MutableLiveData<Event2<Boolean>>()
    val mapAvailable: LiveData<Event2<Boolean>> = mutableMapAvailable

    /**
     * Survives reloads, so loadAllAddresses marks the item with this id as selected. Item clicks
     * overwrite it.
     */
    var selectedId: String? = null

    /**
     * Entrance is sent as floor, lan as longitude and lat as latitude. The city comes from the
     * selected city's name, not from a parameter.
     */
    fun createAddress(
        street: String,
        houseNumber: String,
        entrance: String,
        flat: String,
        lat: Double,
        lan: Double
    ) {
        viewModelScope.launch {
            val selectedCity = getSelectedCityUseCase()
            // A failed city lookup is rebuilt as a new result of the same kind, keeping its
            // message, error info and field. This lets both steps yield one result type for the
            // checks below.
            val response = when (selectedCity) {
                is ApiResult.Success -> {
                    addressCreateUseCase(
                        street = street,
                        city = selectedCity.value.name,
                        house = houseNumber,
                        floor = entrance,
                        flat = flat,
                        longitude = lan,
                        latitude = lat
                    )
                }

                ApiResult.Empty -> {
                    ApiResult.Empty
                }

                ApiResult.Failure.Canceled -> {
                    ApiResult.Failure.Canceled
                }

                is ApiResult.Failure.HttpError -> {
                    ApiResult.Failure.HttpError(
                        message = selectedCity.message,
                        errorInfo = selectedCity.errorInfo
                    )
                }

                is ApiResult.Failure.NetworkError -> {
                    ApiResult.Failure.NetworkError(
                        error = selectedCity.error,
                        errorInfo = selectedCity.errorInfo,
                        field = selectedCity.field
                    )
                }

                is ApiResult.Failure.UnknownError -> {
                    ApiResult.Failure.UnknownError(
                        message = selectedCity.message
                    )
                }
            }
            if (response is ApiResult.Success) {
                mutableAddressCreated.value = Event2(Unit)
            }
            if (response is ApiResult.Failure.HttpError) {
                errorMessage.value = Event2(response.message)
            }
        }
    }

    /**
     * Asks addressesUseCase for the city's addresses, with false as the second argument. A
     * successful but empty response leaves the previous list untouched.
     */
    fun loadAllAddresses() {
        viewModelScope.launch {
            val selectedCity = getSelectedCityUseCase()
            val response = when (selectedCity) {
                is ApiResult.Success -> {
                    addressesUseCase(selectedCity.value.name, false)
                }

                ApiResult.Empty -> {
                    ApiResult.Empty
                }

                ApiResult.Failure.Canceled -> {
                    ApiResult.Failure.Canceled
                }

                is ApiResult.Failure.HttpError -> {
                    ApiResult.Failure.HttpError(
                        message = selectedCity.message,
                        errorInfo = selectedCity.errorInfo
                    )
                }

                is ApiResult.Failure.NetworkError -> {
                    ApiResult.Failure.NetworkError(
                        error = selectedCity.error,
                        errorInfo = selectedCity.errorInfo,
                        field = selectedCity.field
                    )
                }

                is ApiResult.Failure.UnknownError -> {
                    ApiResult.Failure.UnknownError(
                        message = selectedCity.message
                    )
                }
            }
            // Example: a response of A, B, C, with selectedId equal to C's id, is published as B,
            // C, A with only C selected. The first address always exists here, so the orEmpty and
            // false fallbacks only replace its null fields.
            if (response is ApiResult.Success && response.value.isNotEmpty()) {
                val defaultModel = response.value.firstOrNull()
                // The first address returned is placed at the end of the list.
                mutableAddresses.value = response.value.drop(1).map {
                    CheckoutAddressUi(
                        id = it.id,
                        flat = it.flat,
                        city = it.city,
                        floor = it.floor,
                        house = it.house,
                        street = it.street,
                        isDefault = it.isDefault,
                        geo = it.geo,
                        isSelected = false
                    )
                } + listOf(
                    CheckoutAddressUi(
                        id = defaultModel?.id.orEmpty(),
                        flat = defaultModel?.flat.orEmpty(),
                        city = defaultModel?.city.orEmpty(),
                        floor = defaultModel?.floor.orEmpty(),
                        house = defaultModel?.house.orEmpty(),
                        street = defaultModel?.street.orEmpty(),
                        isDefault = defaultModel?.isDefault ?: false,
                        geo = defaultModel?.geo,
                        isSelected = false
                    )
                ).map {
                    // The click handler stores the item's id in selectedId and re-emits the
                    // current list with isSelected recomputed by id. The handler is assigned again
                    // to each copy, so items stay clickable after repeated clicks. Items sharing
                    // an id are selected together.
                    it.copy(isSelected = it.id == selectedId).also { uiModel ->
                        uiModel.onClick = {
                            selectedId = it.id
                            mutableAddresses.value = mutableAddresses.value?.map { item ->
                                item.copy(isSelected = item.id == selectedId).also { uiModel ->
                                    uiModel.onClick = item.onClick
                                }
                            }
                        }
                    }
                }
            }
            if (response is ApiResult.Failure.HttpError) {
                errorMessage.value = Event2(response.message)
            }
        }
    }

    /**
     * Emits true when any entry of availableCities matches the selected city's name, ignoring
     * case, and false otherwise. Nothing is emitted when the city lookup does not succeed.
     */
    fun mapIsAvailable() {
        viewModelScope.launch {
            val selectedCity = getSelectedCityUseCase()
            if (selectedCity is ApiResult.Success) {
                val currentCityName = selectedCity.value.name
                mutableMapAvailable.value =
                    Event2(availableCities().any { it.equals(currentCityName, ignoreCase = true) })
            }
        }
    }
}
