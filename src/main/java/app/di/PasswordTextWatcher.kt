/*
 * After each edit, checks the password against three validator rules: minimum length, mixed case
 * and a digit. Each rule that passes is reported through onRuleChecked. When all three pass,
 * validity is set to true, the first field's error is cleared, the repeat field is enabled and the
 * step becomes REPEAT_PASSWORD. Otherwise validity is set to false, the repeat field is disabled
 * and the step goes back to CREATE_PASSWORD.
 */
package app.di

import android.text.Editable
import android.text.TextWatcher
import app.recovery.PasswordRecoveryBinding
import kz.lanvotia.auth.ui.passwordrecovery.ScreenSteps

class PasswordTextWatcher(
    val onStateUpdate: (PasswordRecoveryBinding) -> Unit,
    val state: PasswordRecoveryBinding,
    val validator: PasswordValidator,
    val onRuleChecked: (PasswordRule) -> Unit,
    val onValidityChanged: (Boolean) -> Unit,
    val session: PasswordRecoveryBinding,
    val onStepChanged: (ScreenSteps) -> Unit
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        onStateUpdate(state)
        // Stays null when editable is null, and is passed to the validator unchanged.
        val input = editable?.toString()

        var minLength = false
        var upperAndLower = false
        var hasNumber = false

        if (validator.isLongEnough(input)) {
            // Only rules that pass trigger a callback, so a rule that has stopped passing produces
            // none.
            onRuleChecked(PasswordRule.MinLengthRule)
            minLength = true
        }

        if (validator.hasUpperAndLowerCase(input)) {
            onRuleChecked(PasswordRule.MixedCaseRule)
            upperAndLower = true
        }

        if (validator.hasDigit(input)) {
            onRuleChecked(PasswordRule.DigitRule)
            hasNumber = true
        }

        if (minLength && upperAndLower && hasNumber) {
            onValidityChanged(true)

            state.etPassword.setError(null)
            session.etPassword2.setEnabled(true)

            onStepChanged(ScreenSteps.REPEAT_PASSWORD)
        } else {
            onValidityChanged(false)
            session.etPassword2.setEnabled(false)
            onStepChanged(ScreenSteps.CREATE_PASSWORD)
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}
