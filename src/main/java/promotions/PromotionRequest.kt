package promotions

/**
 * The promotions search (PromotionApi.searchPromotions): the entity the promotions are for ("cart",
 * "product"), whether required ones only, the products' categories, their sum and count, and the
 * optional product, brand and pre-order filters. Equal requests are equal (the promotions cache key).
 */
data class PromotionRequest(
    val mainEntityType: String?,
    val isRequired: Boolean?,
    val categories: String?,
    val productsSum: Int?,
    val productsAmount: Int?,
    val sku: String? = null,
    val brand: String? = null,
    val isPreorder: Boolean? = null,
)
