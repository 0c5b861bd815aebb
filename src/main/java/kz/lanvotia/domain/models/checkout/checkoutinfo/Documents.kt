/*
 * Describes a document by expiry date, issue date, issuing organization and number, all nullable
 * strings under snake_case keys.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Documents(
    @Json(name = "expire_date")
    val expireDate: String?,
    @Json(name = "issue_date")
    val issueDate: String?,
    @Json(name = "issued_organization")
    val issuedOrganization: String?,
    @Json(name = "number")
    val number: String?
)
