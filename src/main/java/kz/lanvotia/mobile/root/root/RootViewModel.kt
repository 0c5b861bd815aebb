package kz.lanvotia.mobile.root.root

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.CityDataStoreWrapper
import selection.CityData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.superapp.domain.SuperAppClient
import network.AppSettingsStore
import notifications.NotificationsUseCase
import result.ApiResult
import superapp.SuperAppManager

class RootViewModel(
    private val cityFlowUseCase: CityDataStoreWrapper,
    val sessionManager: SessionManager,
    private val superAppManager: SuperAppManager,
    private val notificationsUseCase: NotificationsUseCase,
    val appSettingsStore: AppSettingsStore
) : ViewModel() {
    private val _authState = MutableStateFlow(true)
    val cityName: MutableStateFlow<String> = MutableStateFlow("")
    val hasUnreadNotifications = MutableStateFlow(false)
    val location: StateFlow<String> = cityName
    val isLoggedIn: StateFlow<Boolean> = _authState

    /**
     * The signed-in user's profile as far as the session knows it.
     */
    val profile: Profile
        get() = Profile(sessionManager.getLastName(), sessionManager.getEmail())

    /**
     * Complete once the user has given a name and an e-mail.
     */
    data class Profile(val lastName: String, val email: String) {
        fun isComplete(): Boolean = lastName.isNotBlank() && email.isNotBlank()
    }

    init {
        viewModelScope.launch {
            superAppManager.getAccessTokenFlow(SuperAppClient.LANVOTIA).collect {
                checkAuth()
            }
        }
    }


    fun loadCity() {
        viewModelScope.launch {
            cityFlowUseCase.dataStore.getUserCity().collect { city ->
                if (city is CityData.SelectedCity) {
                    cityName.value = city.name
                }
            }
        }
    }

    fun loadNotifications() = checkAuth()

    /**
     * After the user came back from a flow that may have changed the sign-in; the city is already
     * followed by loadCity.
     */
    fun refresh() = checkAuth()

    fun checkAuth() {
        viewModelScope.launch {
            _authState.value = sessionManager.checkSignedIn()
            viewModelScope.launch {
                if (!_authState.value) return@launch
                val notifications = notificationsUseCase.fetchNotifications()
                if (notifications is ApiResult.Success) {
                    hasUnreadNotifications.value = notifications.value.any {
                        (it.unreadCount ?: 0) != 0
                    }
                }
                if (notifications is ApiResult.Failure) {
                    hasUnreadNotifications.value = false
                }
            }
        }
    }

}
