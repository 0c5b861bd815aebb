/*
 * Holds one product from a promotions response, with snake_case JSON keys mapped to camelCase
 * properties; Serializable lets an instance be passed around as a serialized value.
 */
package kz.lanvotia.mobile.model.productDetails.productPromotions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Absent string keys take the empty-string defaults, while absent nullable fields become null.
 */
@JsonClass(generateAdapter = true)
class Product(
    val discount: Int?,
    val image: String = "",
    @Json(name = "old_price") val oldPrice: String = "",
    @Json(name = "price_type") val priceType: String = "",
    val type: String?,
    val price: String = "",
    @Json(name = "total_price") val totalPrice: Int?,
    @Json(name = "old_total_price") val oldTotalPrice: Int?,
    val currency: String = "",
    val brand: String?,
    val model: String = "",
    val sku: String = "",
    val title: String = "",
    val categories: List<String?>?,
    @Json(name = "categories_ru") val categoriesRu: List<String?>?
) : Serializable
