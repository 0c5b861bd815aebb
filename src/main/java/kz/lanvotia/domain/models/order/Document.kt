/*
 * Describes one identity document with nullable string fields for its number, issuing
 * organization, and issue and expiry dates.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Document(
    @Json(name = "expire_date") val expireDate: String?,
    @Json(name = "issue_date") val issueDate: String?,
    @Json(name = "issued_organization") val issuedOrganization: String?,
    @Json(name = "number") val number: String?
)
