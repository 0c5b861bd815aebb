/*
 * Describes a receiver as read from snake_case JSON: contact fields, a nullable isOrganization
 * flag, an optional nested Organization and a list of phones. All fields are nullable, so missing
 * keys yield null.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Receiver(
    @Json(name = "additional_phone")
    val additionalPhone: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "is_organization")
    val isOrganization: Boolean?,
    @Json(name = "last_name")
    val lastName: String?,
    @Json(name = "organization")
    val organization: Organization?,
    @Json(name = "phone")
    val phone: String?,
    @Json(name = "phones")
    val phones: List<String?>?,
)
