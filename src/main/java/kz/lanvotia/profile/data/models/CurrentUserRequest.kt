/*
 * Carries a user profile: timestamps as strings, role and receiver lists, name parts, email and
 * phones, language, tdid, sex, IIN and an mcd_verified flag. Each property is nullable and
 * defaults to null.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so a Moshi adapter reading it must handle absent keys through
 * Kotlin's default-argument constructor.
 */
@JsonClass(generateAdapter = true)
class CurrentUserRequest(
    @Json(name = "created") val created: String? = null,
    @Json(name = "updated") val updated: String? = null,
    @Json(name = "roles") val roles: List<String?>? = null,
    @Json(name = "receivers") val receivers: List<ReceiverRequest>? = null,
    @Json(name = "firstname") val firstname: String? = null,
    @Json(name = "lastname") val lastname: String? = null,
    @Json(name = "patronymic") val patronymic: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "phones") val phones: List<String?>? = null,
    @Json(name = "lang") val lang: String? = null,
    @Json(name = "tdid") val tdid: String? = null,
    @Json(name = "sex") val sex: String? = null,
    @Json(name = "iin") val iin: String? = null,
    @Json(name = "mcd_verified") val mcdVerified: Boolean? = null
)
