/*
 * Drives an address search dropdown for the selected city. onSearchAddress prefixes the typed text
 * with the city name, asks the map service for five suggestions and publishes up to three street
 * parts on suggestions. selectAddress geocodes a chosen string. If a house component and both
 * coordinates parse, it stores a SelectedAddress; otherwise it shows an error snackbar and emits a
 * name on selectionFlow. Each call runs in its own coroutine, so with overlapping calls the last
 * one to finish sets the state. Failed results change nothing.
 */
package kz.lanvotia.address.dropdown

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.selection.SelectedAddress
import app.snackbar.SnackBarController
import map.MapService
import geo.GeoPoint
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.mobile.feature.city.domain.usecase.GetSelectedCityUseCase
import network.AppSettingsStore
import network.StringResources
import resources.R
import result.ApiResult

class AddressPickerViewModel(
    private val mapService: MapService, private val getSelectedCityUseCase: GetSelectedCityUseCase,
    private val appInfoDataSource: AppSettingsStore,
    private val appManager: SnackBarController,
    private val languageResources: StringResources

) : ViewModel() {

    private val suggestionsState = MutableStateFlow<List<String>>(emptyList())
    val suggestions: StateFlow<List<String>> = suggestionsState.asStateFlow()

    val selectedAddressState = MutableStateFlow<SelectedAddress?>(null)
    val selectedAddress: StateFlow<SelectedAddress?> = selectedAddressState.asStateFlow()

    /**
     * Has no replay, so an event emitted while nothing collects is lost.
     */
    private val selectionEvents = MutableSharedFlow<String>()
    val selectionFlow: SharedFlow<String> = selectionEvents.asSharedFlow()

    fun onSearchAddress(search: String) {
        viewModelScope.launch {
            // If the city lookup fails, the previous suggestions stay as they were.
            val city = when (val cityResult = getSelectedCityUseCase()) {
                is ApiResult.Success -> {
                    cityResult.value
                }

                else -> return@launch
            }
            // For example, city "Almaty" and search "Abay 10" give "Almaty, Abay 10".
            val query = StringBuilder().append(city.name).append(", ").append(search).toString()
            // Suggest locale follows the app language: Russian or Kazakh
            val lang = if (appInfoDataSource.getLanguage().code == "ru") "ru_KZ" else "kk_KZ"
            when (val suggestResult = mapService.suggest(query, 5, lang, null)) {
                is ApiResult.Success -> {
                    suggestionsState.value =
                        suggestResult.value.suggestions
                            .mapNotNull { suggestion ->
                                val cityIndex = suggestion.indexOf(city.name.orEmpty())
                                // Suggestions that do not contain the city name are skipped
                                // entirely.
                                if (cityIndex == -1) return@mapNotNull null
                                suggestion.substring(0, cityIndex).removeSuffix(", ")
                                    .takeIf { it.isNotBlank() }
                            }
                            .take(3)
                }

                else -> return@launch
            }
        }
    }

    fun selectAddress(search: String) {
        viewModelScope.launch {
            // A failed geocode returns quietly, with no snackbar and no event.
            when (val geocodeResult = mapService.geocode(search)) {
                is ApiResult.Success -> {
                    val featureMember = geocodeResult.value
                        .response
                        ?.geoObjectCollection
                        ?.featureMember
                        ?.firstOrNull()
                        ?.geoObject
                    // This is the name of the last component whose kind is "house". It only gates
                    // acceptance and is not stored.
                    val addressCity = featureMember
                        ?.metaDataProperty
                        ?.geocoderMetaData
                        ?.address
                        ?.components
                        ?.lastOrNull { it.kind == "house" }
                        ?.name
                    // Position is "longitude latitude"
                    val coordinates = featureMember
                        ?.point
                        ?.pos
                        ?.split(" ")
                    // A missing or non-numeric part gives null here, and the selection is then
                    // rejected.
                    val lat = coordinates
                        ?.getOrNull(1)
                        ?.toDoubleOrNull()
                    val lon = coordinates
                        ?.getOrNull(0)
                        ?.toDoubleOrNull()
                    if (addressCity != null && lat != null && lon != null) {
                        // Falls back to the raw search text when the geocoder gives no name.
                        selectedAddressState.value = SelectedAddress(
                            address = featureMember?.name ?: search,
                            location = GeoPoint(lat, lon)
                        )
                    } else {
                        appManager.showSnackBar(
                            languageResources.getString(R.string.enter_house),
                            SnackBarType.ERROR
                        )
                        // Runs only after the snackbar call. It emits the geocoded name, or the
                        // search text when there is none.
                        selectionEvents.emit(featureMember?.name ?: search)
                    }
                }

                else -> return@launch
            }
        }
    }
}
