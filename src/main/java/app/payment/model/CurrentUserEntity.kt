/*
 * User profile fields, all optional and defaulting to null, so any subset can be given.
 */
package app.payment.model

data class CurrentUserEntity(
    val firstname: String? = null,
    val lastname: String? = null,
    val patronymic: String? = null,
    val email: String? = null,
    val iin: String? = null,
    val phone: String? = null,
    val tdid: String? = null,
)
