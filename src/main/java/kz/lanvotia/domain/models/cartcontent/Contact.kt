/*
 * Moshi JSON model for contact details: email, a single phone and a phone list, each nullable and
 * Serializable.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Contact(
    @Json(name = "email") val email: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "phones") val phones: List<String>?
) : Serializable
