/*
 * Three independent password checks, each a stateless singleton. Each check returns false for
 * null, and callers combine them as needed.
 */
package app.di

import java.util.regex.Pattern

sealed class PasswordRule {
    object DigitRule : PasswordRule() {
        fun hasDigit(password: String?): Boolean {
            // Needs at least one digit; "abc1" passes and "abcd" fails. A password containing a
            // line break fails because dot does not match it.
            return password != null && Pattern.compile("^(?=.*\\d).+$", Pattern.CASE_INSENSITIVE)
                .matcher(password)
                .matches()
        }
    }

    object MixedCaseRule : PasswordRule() {
        /**
         * Needs both an ASCII lowercase letter and an ASCII uppercase letter; "aB" passes and "ab"
         * fails.
         */
        fun hasUpperAndLowerCase(password: String?): Boolean {
            return password != null && Pattern
                .compile(
                    "^(?=.*[a-z])(?=.*[A-Z]).+$"
                )
                .matcher(password)
                .matches()
        }
    }

    object MinLengthRule : PasswordRule() {
        fun isLongEnough(password: String?): Boolean {
            // Needs at least eight characters: "abcdefgh" passes, "abcdefg" fails.
            return password != null && password.length > 7
        }
    }
}
