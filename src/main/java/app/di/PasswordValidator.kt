package app.di

/** The password rules that PasswordTextWatcher checks, each by its PasswordRule. */
class PasswordValidator {
    fun isLongEnough(password: String?) = PasswordRule.MinLengthRule.isLongEnough(password)

    fun hasUpperAndLowerCase(password: String?) = PasswordRule.MixedCaseRule.hasUpperAndLowerCase(password)

    fun hasDigit(password: String?) = PasswordRule.DigitRule.hasDigit(password)
}
