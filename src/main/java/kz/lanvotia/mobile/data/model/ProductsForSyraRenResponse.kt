/*
 * Describes one product with thirteen nullable fields: a list of category strings and twelve
 * strings, with the prices kept as text rather than numbers. The @Json names map snake_case keys
 * to the properties, and a missing key leaves its field null.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductsForSyraRenResponse(
    @Json(name = "barcode") val barcode: String? = null,
    @Json(name = "brand") val brand: String? = null,
    @Json(name = "categories") val categories: List<String>? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "model") val model: String? = null,
    @Json(name = "old_price") val oldPrice: String? = null,
    @Json(name = "price") val price: String? = null,
    @Json(name = "price_types") val priceTypes: String? = null,
    @Json(name = "sale_price") val salePrice: String? = null,
    @Json(name = "sku") val sku: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "type") val type: String? = null
)
