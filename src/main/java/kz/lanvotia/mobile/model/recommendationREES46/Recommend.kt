/*
 * One recommended product read from JSON. price, name, currency, id, brand and url are required
 * non-null strings, and every other property is nullable. Only categoryIds and inCart have default
 * values. Several properties map to snake_case JSON keys through @Json, and blockId is the only
 * property that can be reassigned.
 */
package kz.lanvotia.mobile.model.recommendationREES46

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.common.Param
import kz.lanvotia.domain.models.products.MonthlyAmount

@JsonClass(generateAdapter = true)
class Recommend(
        @Json(name = "oldprice") val oldPrice: String?,
        @Json(name = "image_url") val imageUrl: String?,
        val price: String,
        val name: String,
        val currency: String,
        val id: String,
        val brand: String,
        val url: String,
        val categories: List<Category>?,
        val params: List<Param>?,
        val paymentProduct: MonthlyAmount?,
        val isInWishList: Boolean?,
        var blockId: String?,
        val rating: Int?,
        val reviews: Int?,
        @Json(name = "category_ids") val categoryIds: List<String>? = null,
        val inCart: Boolean? = null,
        @Json(name = "price_usd") val priceUsd: String?,
        @Json(name = "is_accessory") val isAccessory: Boolean?
)
