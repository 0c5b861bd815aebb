package kz.lanvotia.domain.models

import jq.f_2
import jq.j_2

/**
 * Every field defaults to null, so an empty JSON object gives an instance with no fields set.
 */
@j_2(generateAdapter = true)
class GetPromotionsRequest(
    @f_2(name = "city_id")
    val cityId: String? = null,
    @f_2(name = "main_entity_type")
    val mainEntityType: String? = null,
    @f_2(name = "is_required")
    val isRequired: Boolean? = null,
    @f_2(name = "products_sum")
    val productsSum: Int? = null,
    @f_2(name = "products_amount")
    val productsAmount: Int? = null,
    @f_2(name = "sku")
    val sku: String? = null,
    @f_2(name = "brand")
    val brand: String? = null,
    @f_2(name = "categories")
    val categories: String? = null,
    @f_2(name = "is_preorder")
    val isPreorder: Boolean? = null,
)
