/*
 * Edit request body; isDefault is optional and defaults to null, so callers may send only id, name
 * and phone.
 */
package kz.lanvotia.mobile.screens.delivery.data.models.receiver

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReceiverEditRequest(
    @Json(name = "id") val id: String,
    @Json(name = "firstname") val firstName: String,
    @Json(name = "phone") val phone: String,
    @Json(name = "isDefault") val isDefault: Boolean? = null,
)
