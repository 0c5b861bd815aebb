/*
 * Holds one optional email, read from and written to the JSON key email.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DigitalAddress(
    @Json(name = "email")
    val email: String?
)
