/*
 * Holds a document's expiry and issue dates, issuing organization and number, all as nullable
 * strings. There are no defaults, so every argument must be supplied.
 */
package kz.lanvotia.domain.models.cartcontent

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Document(
    @Json(name = "expire_date")
    val expireDate: String?,
    @Json(name = "issue_date")
    val issueDate: String?,
    @Json(name = "issued_organization")
    val issuedOrganization: String?,
    @Json(name = "number")
    val number: String?,
) : Serializable
