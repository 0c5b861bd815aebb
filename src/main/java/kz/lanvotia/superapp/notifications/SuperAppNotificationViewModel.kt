/*
 * Loads notification groups and per-client notification lists and turns a tapped notification into
 * a navigation event. Each load runs in viewModelScope and toggles the shared isLoading flag
 * around the use case call. Group results are filtered by app availability into
 * filteredNotifications. The client overload cancels its previous job so only the latest client's
 * list lands in notifications. Navigation resolves a LinkerScreen, maps it, and posts it once
 * through linkerScreenEvent.
 */
package kz.lanvotia.superapp.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import manager.SuperAppManager
import notifications.NotificationsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.snackbar.SnackBarController
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.usecases.GetLinkerScreenByNoteIdUseCase
import kz.lanvotia.mobile.linker.domain.usecase.ChromeLinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.CouponAndCapsToUriLinkerScreenMapper
import kz.lanvotia.mobile.linker.domain.usecase.LinkerScreen
import kz.lanvotia.mobile.linker.domain.usecase.UndefinedLinkerScreen
import kz.lanvotia.superapp.domain.SuperAppClient
import model.NotificationModel
import model.NotificationGroup
import result.ApiResult

internal class SuperAppNotificationViewModel(
    private val notificationsUseCase: NotificationsUseCase,
    private val appManager: SnackBarController,
    private val getLinkerScreenUseCase: GetLinkerScreenByNoteIdUseCase,
    private val couponAndCapsToUriLinkerScreenMapper: CouponAndCapsToUriLinkerScreenMapper,
    private val superAppManager: SuperAppManager,
) : ViewModel() {

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _notifications: MutableStateFlow<List<NotificationModel>> = MutableStateFlow(emptyList())
    private val _filteredNotifications = MutableStateFlow<List<NotificationGroup>>(listOf())
    /**
     * Wrapped in Event so each observer consumes a navigation screen only once, and set with
     * postValue.
     */
    private val _navigationScreen = MutableLiveData<Event<LinkerScreen>>()

    val isLoading: StateFlow<Boolean> = _isLoading
    val notifications: StateFlow<List<NotificationModel>> = _notifications
    val filteredNotifications: StateFlow<List<NotificationGroup>> = _filteredNotifications
    val linkerScreenEvent: LiveData<Event<LinkerScreen>> = _navigationScreen
    val clientTabs = ClientTabs(superAppManager)

    /**
     * Holds only the client-specific load, so a new load(appClient) can cancel the one still in
     * flight.
     */
    private var clientLoadJob: Job? = null

    fun load() {
        viewModelScope.launch {
            _isLoading.value = true
            val result = notificationsUseCase.fetchNotifications()
            // A failed fetch keeps the previous filtered groups and only clears the loading flag.
            if (result !is ApiResult.Success) {
                _isLoading.value = false
                return@launch
            }

            // Items of the AIRBA and FRESH apps are kept only while those apps are available
            _filteredNotifications.value = result.value
                .filter { superAppItem ->
                    when (superAppItem.client) {
                        SuperAppClient.AIRBA -> superAppManager.isAirbaAvailable()
                        else -> true
                    }
                }.filter { superAppItem ->
                    when (superAppItem.client) {
                        SuperAppClient.FRESH -> superAppManager.isFreshAvailable()
                        else -> true
                    }
                }

            _isLoading.value = false
        }
    }

    /**
     * Calling load(A) then load(B) before A returns cancels A's coroutine, so notifications ends
     * with B's list. If the response has no group whose client equals appClient, the list becomes
     * empty.
     */
    fun load(appClient: SuperAppClient) {
        clientLoadJob?.cancel()
        clientLoadJob = viewModelScope.launch {
            _isLoading.value = true
            val result = notificationsUseCase.fetchNotifications(appClient)
            if (result is ApiResult.Success) {
                _notifications.value =
                    result.value.find { it.client == appClient }?.notifications ?: emptyList()
            }
            _isLoading.value = false
            // A Failure clears the list and shows an error snackbar after the loading flag drops.
            if (result is ApiResult.Failure) {
                _notifications.value = emptyList()
                appManager.showSnackBar("Ошибка", SnackBarType.ERROR)
            }
        }
    }

    /**
     * linkData is parsed first. If it is null or parses to null, a non-blank link opens as a
     * ChromeLinkerScreen, otherwise the result is UndefinedLinkerScreen.
     */
    fun navigateToLanvotia(notificationModel: NotificationModel) {
        viewModelScope.launch {
            val linkerScreenTemp =
                notificationModel.linkData?.let { getLinkerScreenUseCase.parseLink(ApiResult.Success(it, null), null) }
                    ?: notificationModel.link.takeIf { !it.isNullOrBlank() }?.let { url ->
                        ChromeLinkerScreen(uri = url)
                    }
                    ?: UndefinedLinkerScreen("")
            val linkerScreen = couponAndCapsToUriLinkerScreenMapper(linkerScreenTemp)

            // Checked after mapping, so the mapper's output decides whether anything is emitted.
            if (linkerScreen is UndefinedLinkerScreen) {
                return@launch
            }

            _navigationScreen.postValue(Event(linkerScreen))
        }
    }
}
