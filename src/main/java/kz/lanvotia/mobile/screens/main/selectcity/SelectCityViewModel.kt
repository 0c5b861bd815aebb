package kz.lanvotia.mobile.screens.main.selectcity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.data.CityDataSource
import app.city.repository.CityRepository
import city.model.City
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * The city sheet's model: the store's cities (cached, refreshed from the server), narrowed by the
 * search query, with the user's city marked; choosing one stores it as the user's city, which the
 * city-dependent requests (banners, catalogue, prices) then send.
 */
class SelectCityViewModel(
    private val cityRepository: CityRepository,
    private val cityDataStore: CityDataSource,
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Loaded(val cityList: List<City>, val selectedCityId: String) : State()
        data class Error(val message: String?) : State()
    }

    private val cities = MutableStateFlow<ApiResult<List<City>>?>(null)
    private val query = MutableStateFlow("")
    val searchQuery: StateFlow<String> = query.asStateFlow()
    /** The search text itself, for a holder that resets it (app.ui.address.SelectCityDisposable). */
    val searchText: MutableStateFlow<String> get() = query

    val state: StateFlow<State> = combine(cities, query, cityDataStore.observeUserCity()) { result, text, cityId ->
        when (result) {
            null -> State.Loading
            is ApiResult.Success -> State.Loaded(
                cityList = result.data.filter { text.isBlank() || it.name.orEmpty().contains(text.trim(), ignoreCase = true) },
                selectedCityId = cityId.orEmpty(),
            )
            is ApiResult.Failure.HttpError -> State.Error(result.message)
            else -> State.Error(null)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, State.Loading)

    init {
        loadCities()
    }

    fun loadCities() {
        viewModelScope.launch {
            cities.value = null
            cities.value = cityRepository.getCities(false)
        }
    }

    fun search(text: String) {
        query.value = text
    }

    fun clearSearch() {
        query.value = ""
    }

    fun selectCity(city: City) {
        viewModelScope.launch {
            cityDataStore.saveUserCity(city.id, city.name.orEmpty())
        }
    }
}
