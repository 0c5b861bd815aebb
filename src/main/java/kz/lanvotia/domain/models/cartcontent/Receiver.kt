/*
 * Holds a receiver's names, phones, email and an optional organization, with every field nullable
 * and defaulting to null.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because each parameter has a default, Kotlin also emits a constructor that takes a bitmask of
 * omitted parameters, and the adapter uses it when keys are missing.
 */
@JsonClass(generateAdapter = true)
data class Receiver(
    @Json(name = "additional_phone")
    val additionalPhone: String? = null,
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "first_name")
    val firstName: String? = null,
    @Json(name = "is_organization")
    val isOrganization: Boolean? = null,
    @Json(name = "last_name")
    val lastName: String? = null,
    @Json(name = "organization")
    val organization: Organization? = null,
    @Json(name = "phone")
    val phone: String? = null,
    @Json(name = "phones")
    val phones: List<String>? = null,
) : Serializable
