/*
 * Wraps a single nullable email string, read and written under the JSON key "email".
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DigitalAddress(
    @Json(name = "email")
    val email: String?
): Serializable
