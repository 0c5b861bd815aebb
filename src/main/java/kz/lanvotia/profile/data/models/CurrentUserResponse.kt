/*
 * Profile model with fifteen properties, all nullable, so any key may be missing or null when it
 * is decoded from JSON.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CurrentUserResponse(
    @Json(name = "created") val created: String?,
    @Json(name = "updated") val updated: String?,
    @Json(name = "roles") val roles: List<String>?,
    @Json(name = "receivers") val receivers: List<ReceiverResponse>?,
    @Json(name = "firstname") val firstname: String?,
    @Json(name = "lastname") val lastname: String?,
    @Json(name = "patronymic") val patronymic: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "phones") val phones: List<String>?,
    @Json(name = "lang") val lang: String?,
    @Json(name = "tdid") val tdid: String?,
    @Json(name = "sex") val sex: String?,
    @Json(name = "iin") val iin: String?,
    @Json(name = "mcd_verified") val mcdVerified: Boolean?,
)
