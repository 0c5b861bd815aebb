package recovery

import android.widget.TextView
import app.di.PasswordRule
import app.recovery.PasswordRecoveryBinding

/** The recovery screen's hint line for each password rule. */
internal fun PasswordRecoveryBinding.ruleViews(): Map<PasswordRule, TextView> = mapOf(
    PasswordRule.MinLengthRule to tvRuleLength,
    PasswordRule.MixedCaseRule to tvRuleCase,
    PasswordRule.DigitRule to tvRuleDigit,
)
