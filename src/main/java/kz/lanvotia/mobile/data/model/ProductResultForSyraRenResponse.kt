/*
 * Holds a discount amount and type with a list of products; each field is null when its snake_case
 * key is absent from the JSON.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductResultForSyraRenResponse(
    @Json(name = "discount_amount") val discountAmount: Int? = null,
    @Json(name = "discount_type") val discountType: String? = null,
    @Json(name = "products") val products: List<ProductsForSyraRenResponse>? = null
)
