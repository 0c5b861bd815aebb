package recovery

import app.di.PasswordTextWatcher
import app.di.PasswordValidator
import app.recovery.PasswordRecoveryBinding
import kz.lanvotia.auth.ui.passwordrecovery.ScreenSteps

/** Checks the new password's rules as it is typed (PasswordTextWatcher on the password field). */
class ValidatePasswordQualityUseCase {
    operator fun invoke(
        binding: PasswordRecoveryBinding,
        onCheckStarted: (PasswordRecoveryBinding) -> Unit,
        onRuleMet: (PasswordQualityItem) -> Unit,
        onStepChanged: (ScreenSteps) -> Unit,
        onStrongChanged: (Boolean) -> Unit,
    ) {
        binding.etPassword.editText.addTextChangedListener(
            PasswordTextWatcher(
                onCheckStarted, binding, PasswordValidator(), onRuleMet, onStrongChanged, binding, onStepChanged,
            )
        )
    }
}
