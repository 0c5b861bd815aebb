/*
 * Response holding an optional list of product strings under the key products.
 */
package kz.lanvotia.cart.data.models.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class CartSubscriptionResponse(@Json(name = "products") val products: List<String>?)
