/*
 * JSON model of an agreement's nullable title and description text.
 */
package kz.lanvotia.checkout.domain.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgreementDescription(
    @Json(name = "description")
    val description: String?,
    @Json(name = "title")
    val title: String?
)
