/*
 * Moshi-serialized card request whose four nullable fields use their property names as JSON keys.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddCardRequest(
    val customer: CardCustomerRequest?,
    val returnUrl: String?,
    val failUrl: String?,
    val language: String?,
)
