/*
 * Holds payment-card data mapped from JSON: an amount, redirect URLs for success and failure, a
 * card id, and an sdk flag that, unlike the rest, is non-nullable.
 */
package kz.lanvotia.domain.models.cartcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Card(
    @Json(name = "amount")
    val amount: String?,
    @Json(name = "sdk")
    val sdk: Boolean,
    @Json(name = "failure_redirect_url")
    val failureRedirectUrl: String?,
    @Json(name = "success_redirect_url")
    val successRedirectUrl: String?,
    @Json(name = "card_id")
    val cardId: String?
): Serializable
