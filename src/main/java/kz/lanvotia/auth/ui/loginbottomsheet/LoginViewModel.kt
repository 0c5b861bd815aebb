/*
 * Drives the phone sign-in sheet. sendSms sets Loading, then runs the full login path in
 * viewModelScope and maps its ApiResult to Success, Error or Idle on a state flow that observers
 * get read-only. onPhoneChange drops a shown Error back to Idle.
 */
package kz.lanvotia.auth.ui.loginbottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.FullLoginPathUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.superapp.domain.SuperAppClient
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiError
import result.ApiResult

class LoginViewModel(
    private val fullLoginPathUseCase: FullLoginPathUseCase,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Internal visibility lets code in this module set states directly, while state exposes the
     * same flow read-only.
     */
    internal val mutableState = MutableStateFlow<LoginState>(LoginState.Idle)
    val state = mutableState.asStateFlow()

    fun sendSms(phone: String, source: String) {
        mutableState.value = LoginState.Loading

        viewModelScope.launch {
            when (val result = fullLoginPathUseCase.invoke(phone, source, SuperAppClient.LANVOTIA)) {
                is ApiResult.Success -> {
                    val r = result.value
                    // The penalty from the response is applied for this phone before Success is
                    // emitted, so it is recorded by the time observers react.
                    sessionManager.applyPenalty(
                        r.penalty,
                        phone,
                        PenaltyType.VERIFY
                    )
                    mutableState.value = LoginState.Success(r.registerStatus, phone)
                }

                is ApiResult.Failure.HttpError -> {
                    val parsed = result.parseErrorMessage()
                    // An HTTP error whose message cannot be parsed still yields Error, with a null
                    // error.
                    mutableState.value = LoginState.Error(parsed?.let { ApiError(it) })
                }

                is ApiResult.Failure.NetworkError -> {
                    mutableState.value = LoginState.Error(result.error)
                }

                else -> {
                    // Any other result kind resets to Idle, so no error is shown.
                    mutableState.value = LoginState.Idle
                }
            }
        }
    }

    /** A changed number clears the error shown for the previous one. */
    fun onPhoneChange() {
        // Only an Error is cleared, so Loading or Success are kept while the number is edited.
        if (mutableState.value is LoginState.Error) mutableState.value = LoginState.Idle
    }
}
