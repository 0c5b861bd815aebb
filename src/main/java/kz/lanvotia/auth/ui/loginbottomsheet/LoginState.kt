package kz.lanvotia.auth.ui.loginbottomsheet

import kz.lanvotia.auth.domain.usecases.RegisterStatus
import result.ApiErrorBody

sealed interface LoginState {
    object Idle : LoginState
    object Loading : LoginState
    /**
     * status is nullable, so a success may carry no registration status.
     */
    data class Success(val status: RegisterStatus?, val phone: String) : LoginState
    data class Error(val error: ApiErrorBody?) : LoginState
}
