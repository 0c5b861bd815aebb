/*
 * Request body pairing a list of category strings with one sku string, both required.
 */
package kz.lanvotia.cart.data.models.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class CartSubscriptionRequest(
    @Json(name = "categories") val categories: List<String>,
    @Json(name = "sku") val sku: String
)
