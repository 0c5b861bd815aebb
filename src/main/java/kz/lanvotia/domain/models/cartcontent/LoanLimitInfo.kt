/*
 * Holds an optional availability flag and an optional integer credit limit; it is not
 * Serializable.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoanLimitInfo(
    @Json(name = "is_available")
    val isAvailable: Boolean?,
    @Json(name = "credit_limit")
    val creditLimit: Int?
)
