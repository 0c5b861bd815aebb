package recovery

import androidx.core.view.isVisible
import app.recovery.PasswordRecoveryBinding
import events.Event
import kz.lanvotia.auth.ui.passwordrecovery.ScreenSteps

/**
 * Shows the recovery screen's step: the phone and its SMS button first; then the new password with
 * its rules, the repeat field opening once the rules are met, and the save button.
 */
class SwitchViewBasedOnStepUseCase {
    operator fun invoke(binding: PasswordRecoveryBinding, step: Event<ScreenSteps>) {
        val current = step.content
        val getSms = current == ScreenSteps.GET_SMS
        binding.etPhoneNumber.isVisible = getSms
        binding.btnGetSms.isVisible = getSms
        binding.etPassword.isVisible = !getSms
        binding.ruleViews().values.forEach { it.isVisible = !getSms }
        binding.etPassword2.isVisible = current == ScreenSteps.REPEAT_PASSWORD
        binding.btnSave.isVisible = !getSms
    }
}
