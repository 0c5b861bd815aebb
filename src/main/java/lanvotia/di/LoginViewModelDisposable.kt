/*
 * Compose disposal result. When the effect leaves composition, it resets the login view model's
 * state to Idle and releases the optional input handle.
 */
package lanvotia.di

import androidx.compose.runtime.DisposableEffectResult
import input.InputHandle
import kz.lanvotia.auth.ui.loginbottomsheet.LoginState
import kz.lanvotia.auth.ui.loginbottomsheet.LoginViewModel

class LoginViewModelDisposable(val viewModel: LoginViewModel, val handle: InputHandle?) : DisposableEffectResult {

    override fun dispose() {
        viewModel.mutableState.value = LoginState.Idle
        handle?.release()
    }

}
