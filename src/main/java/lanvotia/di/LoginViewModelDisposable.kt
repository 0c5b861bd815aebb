package lanvotia.di

import effects.Disposable
import input.InputHandle
import kz.lanvotia.auth.ui.loginbottomsheet.LoginState
import kz.lanvotia.auth.ui.loginbottomsheet.LoginViewModel

class LoginViewModelDisposable(val viewModel: LoginViewModel, val handle: InputHandle?) : Disposable {

    /**
     * Resets the login state to Idle before releasing the input handle; a null handle leaves only
     * the state reset.
     */
    override fun dispose() {
        viewModel.mutableState.value = LoginState.Idle
        handle?.release()
    }

}
