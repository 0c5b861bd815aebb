/*
 * Marketing product with nullable brand, categories, qty and sku; as a plain class it compares by
 * identity.
 */
package kz.lanvotia.checkout.domain.models.marketing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Product(
    @Json(name = "brand")
    val brand: String?,
    @Json(name = "categories")
    val categories: List<String?>?,
    @Json(name = "qty")
    val qty: Int?,
    @Json(name = "sku")
    val sku: String?
)
