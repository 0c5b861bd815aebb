/*
 * Drives a sign-in screen that either requests an SMS code for a phone number or signs in with
 * phone and password. Each path runs in a viewModelScope coroutine: it raises a shared loading
 * flag, calls a use case, and routes the ApiResult into Event-wrapped LiveData for the SMS
 * response, the login success or the error. It then lowers the flag and refreshes signedIn from
 * the session manager. Field errors live in StateFlows, and other methods clear the session, log
 * into Zendesk with a fetched token or subscribe to auth events.
 */
package kz.lanvotia.auth.ui.unauthorized.viewmodels

import app.analytics7.AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authevents.SendAuthEventUseCase
import events.Event
import formatting.formatPhoneNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.models.GetAuthTokenRequest
import kz.lanvotia.auth.domain.models.RequestSMSResponse
import kz.lanvotia.auth.domain.usecases.FullLoginPathUseCase
import kz.lanvotia.auth.domain.usecases.LoginWithPasswordUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import kz.lanvotia.superapp.domain.SuperAppClient
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiError
import result.ApiResult
import result.MessageError
import superapp.SuperAppManager
import auth.api.AuthTokenService
import domain.usecase.ClearUserDataUseCase
import app.version2.SdkVersion
import zendesk.android.Zendesk

class UnauthorizedViewModel(
    private val fullLoginPathUseCase: FullLoginPathUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val loginWithPasswordUseCase: LoginWithPasswordUseCase,
    val sessionManager: SessionManager,
    private val sendAuthEventUseCase: SendAuthEventUseCase,
    val appInfo: SdkVersion,
    private val supportRepository: AuthTokenService,
    private val superAppManager: SuperAppManager,
) : ViewModel() {

    /**
     * Text and input state are held together, and phone reads the current text, so showPhoneError
     * and clearPhoneError swap only the state and keep what was typed.
     */
    val phoneState = MutableStateFlow(PDSInputState(InputState.ENABLED, ""))
    val phone: String get() = phoneState.value.textState.value
    /**
     * The form's mode: true for the SMS code, false for the password; it starts as true and the
     * form's button switches it.
     */
    val loading = MutableLiveData<Boolean>().apply { value = true }

    private val mutableSmsResult = MutableLiveData<Event<RequestSMSResponse>>()
    val smsResult: LiveData<Event<RequestSMSResponse>> = mutableSmsResult

    private val mutableLoginError = MutableLiveData<Event<ApiError?>>()
    val loginError: LiveData<Event<ApiError?>> = mutableLoginError

    /**
     * Puts a message on the same loginError stream used by failed sign-ins, so updateError can
     * also show it again under the password field.
     */
    fun showError(message: String) {
        mutableLoginError.value = Event(ApiError(message))
    }

    private val mutableLoginSuccess = MutableLiveData<Event<Boolean>>()
    val loginSuccess: LiveData<Event<Boolean>> = mutableLoginSuccess

    /**
     * loadingState and isLoading expose this one flow; it is true from the start of fullLoginPath
     * or login until their result has been handled.
     */
    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> get() = _loadingState
    val isLoading: StateFlow<Boolean> get() = _loadingState

    /**
     * Refreshed only at the end of fullLoginPath and login, from sessionManager.checkSignedIn().
     */
    var signedIn = false

    fun fullLoginPath(phone: String, client: String?, isSuperApp: Boolean) {
        viewModelScope.launch {
            _loadingState.value = true
            // Unknown client keys fall back to LANVOTIA
            val appClient = when (client) {
                SuperAppClient.LANVOTIA.key -> SuperAppClient.LANVOTIA
                SuperAppClient.FRESH.key -> SuperAppClient.FRESH
                SuperAppClient.AIRBA.key -> SuperAppClient.AIRBA
                else -> SuperAppClient.LANVOTIA
            }
            // The phone is formatted before sending, and isSuperApp selects the flow name
            // "superapp" or "general".
            val result = fullLoginPathUseCase.invoke(
                phone.formatPhoneNumber(),
                if (isSuperApp) "superapp" else "general",
                appClient
            )

            if (result is ApiResult.Success) {
                // The response's penalty is applied to the phone as given, not the formatted one,
                // before the SMS response is posted.
                sessionManager.applyPenalty(result.data.penalty, phone, PenaltyType.VERIFY)
                mutableSmsResult.postValue(Event(result.data))
            }
            if (result is ApiResult.Failure.HttpError) {
                // When no message can be parsed from the body, the posted error is null.
                mutableLoginError.value =
                    Event(result.parseErrorMessage()?.let { MessageError(it) })
            }
            if (result is ApiResult.Failure.NetworkError) {
                // A network error is passed on only if it is an ApiError; any other error type
                // becomes null.
                mutableLoginError.value = Event(result.error as? ApiError)
            }

            // Runs after every result kind, so loading is cleared even when no branch matched.
            _loadingState.emit(false)
            signedIn = sessionManager.checkSignedIn()
        }
    }

    fun clearUserData() {
        viewModelScope.launch {
            try {
                // A failure here is printed and swallowed, so callers get no signal that clearing
                // failed.
                clearUserDataUseCase.clearUserDataRepository.clearSession()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getZendeskAuthToken() {
        viewModelScope.launch {
            // On success the Zendesk user is logged in with empty callbacks; a failed fetch is
            // ignored.
            val requestBody = GetAuthTokenRequest("lanvotia")
            val result = supportRepository.fetchAuthToken(requestBody)
            if (result is ApiResult.Success) {
                Zendesk.instance.loginUser(result.data.token, { }, { })
            }
        }
    }

    /**
     * Suspends while reading the token; navigate runs only for a non-empty token.
     */
    suspend fun isSignedInNavigateToUserProfileFragment(navigate: () -> Unit) {
        val accessToken = sessionManager.fetchAccessToken()
        if (accessToken.isNotEmpty()) {
            navigate.invoke()
        }
    }

    /** Errors under the form's fields: the password's is the last sign-in error, after a language change. */
    data class FieldErrors(val password: String? = null)

    val error = MutableStateFlow(FieldErrors())

    fun clearPasswordError() {
        error.value = FieldErrors()
    }

    fun clearPhoneError() {
        phoneState.value = PDSInputState(InputState.ENABLED, phone)
    }

    /** A language change shows the last sign-in error again under the password field. */
    fun updateError() {
        // With no prior error, or one without a message, the password error becomes null.
        error.value = FieldErrors(password = loginError.value?.content?.message)
    }

    fun showPhoneError(error: String) {
        phoneState.value = PDSInputState(InputState.ERROR(error), phone)
    }

    fun login(phone: String, password: String) {
        viewModelScope.launch {
            _loadingState.value = true
            val formatPhone = phone.formatPhoneNumber()
            val result = loginWithPasswordUseCase.invoke(
                formatPhone,
                password,
                AnalyticsEvent.ClickEvent
            )
            if (result is ApiResult.Success) {
                mutableLoginSuccess.postValue(Event(true))
            }
            if (result is ApiResult.Failure.HttpError) {
                // A 404 is passed on as the status code itself
                if (result.code == 404) {
                    mutableLoginError.value =
                        Event(MessageError(result.code.toString()))
                } else {
                    // Other codes use the parsed message or an empty string, so 404 posts "404"
                    // while a 500 with no readable body posts "".
                    mutableLoginError.value =
                        Event(MessageError(result.parseErrorMessage().orEmpty()))
                }
            }
            if (result is ApiResult.Failure.NetworkError) {
                mutableLoginError.value = Event(result.error as? ApiError)
            }
            _loadingState.emit(false)
            signedIn = sessionManager.checkSignedIn()
        }
    }

    fun subscribeForEvent() {
        viewModelScope.launch {
            // Started without waiting; the screen gets no result from it.
            sendAuthEventUseCase.subscribeForEvent()
        }
    }
}
