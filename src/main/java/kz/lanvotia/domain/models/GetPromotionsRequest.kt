/*
 * Carries the optional filters of a promotions request, each defaulting to null and mapped to a
 * snake_case JSON key.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because every parameter has a default, the adapter tracks a mask bit for each field.
 */
@JsonClass(generateAdapter = true)
class GetPromotionsRequest(
    @Json(name = "city_id")
    val cityId: String? = null,
    @Json(name = "main_entity_type")
    val mainEntityType: String? = null,
    @Json(name = "is_required")
    val isRequired: Boolean? = null,
    @Json(name = "products_sum")
    val productsSum: Int? = null,
    @Json(name = "products_amount")
    val productsAmount: Int? = null,
    @Json(name = "sku")
    val sku: String? = null,
    @Json(name = "brand")
    val brand: String? = null,
    @Json(name = "categories")
    val categories: String? = null,
    @Json(name = "is_preorder")
    val isPreorder: Boolean? = null,
)
