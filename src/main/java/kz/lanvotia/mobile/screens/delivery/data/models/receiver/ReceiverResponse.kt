/*
 * Receiver record read from JSON with every field nullable, so absent or null keys still decode;
 * lastname and email appear here but not in the create or edit requests.
 */
package kz.lanvotia.mobile.screens.delivery.data.models.receiver

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceiverResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "firstname") val firstName: String?,
    @Json(name = "lastname") val lastName: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "isDefault") val isDefault: Boolean?,
    @Json(name = "email") val email: String?,
)
