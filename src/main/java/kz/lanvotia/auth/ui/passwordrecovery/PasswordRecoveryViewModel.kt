/*
 * Drives password recovery by phone: asking for an SMS code, setting a new password with that
 * code, and logging in. Each public method starts a coroutine in viewModelScope, calls its use
 * case with the phone or login unmasked, and routes the result to its own LiveData stream wrapped
 * in Event. All three methods send failures to the shared error stream. The screen starts at the
 * GET_SMS step, and the code does not enforce any order between the calls.
 */
package kz.lanvotia.auth.ui.passwordrecovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import formatting.unmasked
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.models.LoginRecoveryResponse
import kz.lanvotia.auth.domain.usecases.LoginUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import domain.usecase.LoginRecoveryUseCase
import domain.usecase.PasswordRecoveryUseCase
import result.ApiError
import result.ApiResult
import result.AppError

class PasswordRecoveryViewModel(
    private val loginRecoveryUseCase: LoginRecoveryUseCase,
    private val passwordRecoveryUseCase: PasswordRecoveryUseCase,
    private val loginUseCase: LoginUseCase,
    val sessionManager: SessionManager,
) : ViewModel() {
    /**
     * screenSteps refers to this same instance, so writing through either name updates the same
     * observers.
     */
    val screenStepsMutable = MutableLiveData<Event<ScreenSteps>>()
    val screenSteps: MutableLiveData<Event<ScreenSteps>> = screenStepsMutable

    private val _errorMutable = MutableLiveData<Event<AppError?>>()
    /**
     * Exposed as the same MutableLiveData instance as the private field, not as a read-only copy.
     */
    val error: MutableLiveData<Event<AppError?>> = _errorMutable

    private val _recoveryResponseMutable = MutableLiveData<Event<LoginRecoveryResponse>>()
    val recoveryResponse: MutableLiveData<Event<LoginRecoveryResponse>> = _recoveryResponseMutable

    private val _successMutable = MutableLiveData<Event<Boolean>>()
    val success: MutableLiveData<Event<Boolean>> = _successMutable

    private val _loginSuccessMutable = MutableLiveData<Event<Boolean>>()
    val loginSuccess: MutableLiveData<Event<Boolean>> = _loginSuccessMutable

    init {
        // LiveData.setValue must run on the main thread, so this ViewModel has to be constructed
        // there.
        screenSteps.setValue(Event(ScreenSteps.GET_SMS))
    }

    fun getSMS(phone: String) {
        viewModelScope.launch {
            when (
                val result = loginRecoveryUseCase(
                    login = phone.unmasked()
                )
            ) {
                is ApiResult.Success -> {
                    // The timeout is applied only when present and is keyed by the phone as passed
                    // in, while the request uses the unmasked phone.
                    result.data.timeout?.let {
                        sessionManager.applyPenalty(
                            it.toLong(),
                            phone,
                            PenaltyType.RECOVERY,
                        )
                    }
                    // The penalty above is applied before observers receive the response.
                    _recoveryResponseMutable.postValue(Event(result.data))
                }

                is ApiResult.Failure.HttpError -> {
                    // When parseErrorMessage yields null, observers receive an Event whose
                    // AppError is null.
                    _errorMutable.setValue(
                        Event(result.parseErrorMessage()?.let { error -> ApiError(error) })
                    )
                }

                is ApiResult.Failure.NetworkError -> {
                    _errorMutable.setValue(Event(result.error))
                }

                else -> {}
            }
        }
    }

    fun recoverPassword(phone: String, otpCode: String, password: String) {
        viewModelScope.launch {
            when (
                val result = passwordRecoveryUseCase(
                    phone = phone.unmasked(),
                    otpCode = otpCode,
                    password = password
                )
            ) {
                is ApiResult.Success -> {
                    _successMutable.postValue(Event(true))
                }

                is ApiResult.Failure.HttpError -> {
                    // The raw error body becomes the message, and a null body becomes an empty
                    // string.
                    _errorMutable.setValue(
                        Event(ApiError(result.errorInfo.errorBody.orEmpty()))
                    )
                }

                is ApiResult.Failure.NetworkError -> {
                    // Network failures pass their AppError through unchanged.
                    _errorMutable.setValue(Event(result.error))
                }

                else -> {}
            }
        }
    }

    fun login(login: String, password: String) {
        viewModelScope.launch {
            when (
                val result = loginUseCase(
                    login.unmasked(),
                    password
                )
            ) {
                is ApiResult.Success<Unit> -> {
                    // Only a Unit success counts, and the emitted value is always true.
                    _loginSuccessMutable.postValue(Event(true))
                }

                is ApiResult.Failure.HttpError -> {
                    _errorMutable.setValue(
                        Event(ApiError(result.errorInfo.errorBody.orEmpty()))
                    )
                }

                is ApiResult.Failure.NetworkError -> {
                    // The error stream is shared, so observers cannot tell which of the three
                    // calls failed.
                    _errorMutable.setValue(Event(result.error))
                }

                else -> {}
            }
        }
    }
}
