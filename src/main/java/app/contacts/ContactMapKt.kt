/*
 * Maps a user entity's name, phone and email into a hash map, turning each null into an empty
 * string.
 */
package app.contacts

import app.payment.model.CurrentUserEntity

fun CurrentUserEntity.toMap() = hashMapOf(
        "first_name" to (firstname ?: ""),
        "last_name" to (lastname ?: ""),
        "phone" to (phone ?: ""),
        "email" to (email ?: "")
)
