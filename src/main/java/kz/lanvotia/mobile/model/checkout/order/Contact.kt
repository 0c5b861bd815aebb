package kz.lanvotia.mobile.model.checkout.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Order customer contact object information
 *
 */
@JsonClass(generateAdapter = true)
class Contact(
    @Json(name = "email")
    val email: String?,
    @Json(name = "phones")
    val phones: List<String>?,
    @Json(name = "phone")
    val phone: String? = null,
)
