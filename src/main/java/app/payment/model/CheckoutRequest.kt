/*
 * Bundles the current user, return and fail URLs, and a language.
 */
package app.payment.model

class CheckoutRequest(
    val currentUser: CurrentUserEntity,
    val returnUrl: String,
    val failUrl: String,
    val language: String,
)
