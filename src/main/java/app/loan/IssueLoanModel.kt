/*
 * An immutable record of three strings with value-based equality and copying.
 */
package app.loan

data class IssueLoanModel(
    val loanAppId: String,
    val smsCode: String,
    val agreeVerificationId: String
)
