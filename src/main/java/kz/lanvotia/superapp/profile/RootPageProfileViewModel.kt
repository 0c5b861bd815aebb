/*
 * Backs the profile root screen with one state flow for the profile block and two one-shot event
 * channels, for logout and language change. Separate coroutines fill the state with the name, the
 * language and the notification flag. The name load and fetchLanguage both go through
 * mergeIntoState, so whichever finishes first creates the Success state and later calls copy their
 * fields into it. onLanguageClick and fetchNotifications only change an existing Success, so they
 * have no effect on the state until one of those two has produced it.
 */
package kz.lanvotia.superapp.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.usecase.GetLanguageUseCase
import cartmanager.CartManager
import notifications.NotificationsUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.UpdateLanguageUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import result.ApiResult
import result.Result2 as Result
import network.Language
import app.destination.ProfileBlockState

class RootPageProfileViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val updateLanguageUseCase: UpdateLanguageUseCase,
    private val getLanguageUseCase: GetLanguageUseCase,
    private val controller: BubbleController,
    private val sessionManager: SessionManager,
    private val cartManager: CartManager,
    private val notificationsUseCase: NotificationsUseCase,
) : ViewModel() {

    /**
     * Starts as Idle, and only mergeIntoState turns it into Success; every later change keeps it a
     * Success.
     */
    private val _uiState = MutableStateFlow<Result<ProfileBlockState>>(Result.Idle())
    val uiState = _uiState.asStateFlow()

    /**
     * A default Channel() is rendezvous, so send suspends until the screen collects, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val _logoutChannel = Channel<Unit>()
    val logoutEvents = _logoutChannel.receiveAsFlow()

    private val _languageChannel = Channel<Unit>()
    val languageEvents = _languageChannel.receiveAsFlow()

    fun onCreateView() {
        viewModelScope.launch {
            // These are assigned once, in the Success branch, and captured by the lambda passed to
            // mergeIntoState.
            val firstName: String
            val lastName: String

            getProfileUseCase().also {
                if (it is ApiResult.Success) {
                    firstName = it.value.firstname.orEmpty()
                    lastName = it.value.lastname.orEmpty()
                    // A null firstname or lastname becomes "" through orEmpty.
                    mergeIntoState(ProfileBlockState(firstName = firstName, lastName = lastName)) { state ->
                        state.copy(firstName = firstName, lastName = lastName)
                    }
                }
                if (it is ApiResult.Failure) {
                    // On failure the names are set to empty, keeping any language or notification
                    // flag already set.
                    mergeIntoState(ProfileBlockState("", "", false)) { state ->
                        state.copy(firstName = "", lastName = "")
                    }
                }
            }
        }
    }

    /** Applies [change] to the shown state, or shows [initial] when nothing has loaded yet. */
    private fun mergeIntoState(initial: ProfileBlockState, change: (ProfileBlockState) -> ProfileBlockState) {
        // update may rerun its lambda when another write races it, so change should have no side
        // effects.
        _uiState.update { state ->
            Result.Success(if (state is Result.Success) change(state.value) else initial)
        }
    }

    fun onLogoutClick() {
        viewModelScope.launch {
            // The event is sent only after the controller, session and cart calls all return; if
            // one of them throws, the coroutine ends and the screen gets no logout event.
            controller.stop()
            sessionManager.refreshSession()
            cartManager.clear()
            _logoutChannel.send(Unit)
        }
    }

    fun fetchLanguage() {
        viewModelScope.launch {
            // Merges the language into an existing Success, keeping names and the notification flag.
            val language = getLanguageUseCase()
            mergeIntoState(ProfileBlockState(firstName = "", lastName = "", language = language)) {
                it.copy(language = language)
            }
        }
    }

    fun onLanguageClick(selectedLanguage: Language) {
        viewModelScope.launch {
            // The language is read back after the update instead of reusing selectedLanguage, so
            // the state shows what getLanguageUseCase reports.
            updateLanguageUseCase(selectedLanguage)
            val appLanguage = getLanguageUseCase()
            // Set inside update, so it reflects the attempt that was committed; a click before any
            // Success exists stores the language but sends no event.
            var updated = false
            _uiState.update { state ->
                updated = state is Result.Success
                if (state is Result.Success) {
                    Result.Success(
                        state.value.copy(
                            language = appLanguage
                        )
                    )
                } else {
                    state
                }
            }
            if (updated) {
                _languageChannel.send(Unit)
            }
        }
    }

    fun fetchNotifications() {
        viewModelScope.launch {
            notificationsUseCase.getNotifications().also {
                // A failure is ignored. The flag is true when at least one notification has a
                // non-null, non-zero unreadCount: counts [null, 0, 3] give true, while [null, 0]
                // give false.
                if (it is ApiResult.Success) {
                    // Any notification with a non-zero status marks the profile as having notifications
                    val hasNotifications = it.value.any { notification ->
                        (notification.unreadCount ?: 0) != 0
                    }
                    // Before any Success exists, the computed flag is dropped rather than kept for
                    // later.
                    _uiState.update { state ->
                        if (state is Result.Success) {
                            Result.Success(
                                state.value.copy(
                                    hasNotifications = hasNotifications
                                )
                            )
                        } else {
                            state
                        }
                    }
                }
            }
        }
    }
}
