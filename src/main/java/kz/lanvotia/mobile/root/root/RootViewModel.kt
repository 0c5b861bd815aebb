package kz.lanvotia.mobile.root.root

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.city.CityDataStoreWrapper
import citymodel.CityData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.superapp.domain.SuperAppClient
import network.AppSettingsStore
import notifications.NotificationsUseCase
import result.ApiResult
import superapp.SuperAppManager

class RootViewModel(
    private val cityFlowUseCase: CityDataStoreWrapper,
    private val sessionManager: SessionManager,
    private val superAppManager: SuperAppManager,
    private val notificationsUseCase: NotificationsUseCase,
    private val appInfoDataSource: AppSettingsStore
) : ViewModel() {
    private val _authState = MutableStateFlow(true)
    val cityName: MutableStateFlow<String> = MutableStateFlow("")
    val hasUnreadNotifications = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            superAppManager.tokenFlow(SuperAppClient.LANVOTIA).collect {
                checkAuth()
            }
        }
    }


    private fun loadCity() {
        viewModelScope.launch {
            cityFlowUseCase.dataStore.getUserCity().collect { city ->
                if (city is CityData.SelectedCity) {
                    cityName.value = city.name
                }
            }
        }
    }

    fun checkAuth() {
        viewModelScope.launch {
            _authState.value = sessionManager.checkSignedIn()
            viewModelScope.launch {
                if (!_authState.value) return@launch
                val notifications = notificationsUseCase.fetchNotifications()
                if (notifications is ApiResult.Success) {
                    hasUnreadNotifications.value = notifications.value.any {
                        it.status != 0
                    }
                }
                if (notifications is ApiResult.Failure) {
                    hasUnreadNotifications.value = false
                }
            }
        }
    }

}
