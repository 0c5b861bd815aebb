/*
 * Receiver model nested in CurrentUserRequest.receivers, with six nullable fields and a required
 * non-null isDefault.
 */
package kz.lanvotia.profile.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceiverRequest(
    @Json(name = "id") val id: String?,
    @Json(name = "firstname") val firstname: String?,
    @Json(name = "lastname") val lastname: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "address") val address: AddressRequest?,
    @Json(name = "isDefault") val isDefault: Boolean,
)
