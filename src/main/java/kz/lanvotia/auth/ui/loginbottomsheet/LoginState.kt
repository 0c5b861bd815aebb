/*
 * Defines the login sheet states: the Loading, Success and Error cases of the sealed LoginState
 * also implement the matching LoginUiState interfaces. Code typed against LoginUiState can
 * therefore read status, phone or error, while Idle has no UI counterpart.
 */
package kz.lanvotia.auth.ui.loginbottomsheet

import kz.lanvotia.auth.domain.usecases.RegisterStatus
import result.ApiErrorBody

/** The onboarding sign-in's view of the state. */
interface LoginUiState {
    interface Loading
    interface Success { val status: RegisterStatus?; val phone: String }
    interface Error { val error: ApiErrorBody? }
}

sealed interface LoginState : LoginUiState {
    object Idle : LoginState
    object Loading : LoginState, LoginUiState.Loading
    data class Success(override val status: RegisterStatus?, override val phone: String) : LoginState, LoginUiState.Success
    data class Error(override val error: ApiErrorBody?) : LoginState, LoginUiState.Error
}
