/*
 * Holds a nullable amount string and two nullable redirect URLs, each mapped to a snake_case JSON
 * key.
 */
package kz.lanvotia.domain.models.checkout.checkoutinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Card(
    @Json(name = "amount") val amount: String?,
    @Json(name = "failure_redirect_url") val failureRedirectUrl: String?,
    @Json(name = "success_redirect_url") val successRedirectUrl: String?,
)
