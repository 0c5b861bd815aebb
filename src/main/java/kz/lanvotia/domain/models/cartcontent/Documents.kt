/*
 * Carries a document's number, issuing organization and issue and expiry dates as nullable strings
 * bound to snake_case JSON keys, and is Java-serializable.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable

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
) : Serializable
