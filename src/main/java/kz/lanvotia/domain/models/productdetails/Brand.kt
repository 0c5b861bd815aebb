/*
 * Brand with two required, non-null text fields; BrandJsonAdapter rejects JSON lacking either.
 */
package kz.lanvotia.domain.models.productdetails

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Brand(
    val title: String,
    val code: String
)
