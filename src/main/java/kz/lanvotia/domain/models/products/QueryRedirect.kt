/*
 * Value type holding the optional query, deep_link and redirect_link strings; equality and copy
 * come from the data class.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QueryRedirect(
    @Json(name = "deep_link") val deepLink: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "redirect_link") val redirectLink: String?,
)
