package kz.lanvotia.domain.models

import java.util.Date
import jq.f_2
import jq.j_2
import kz.lanvotia.domain.models.cartcontent.MarketingUnitsAsString

/**
 * Only cityId and the later fields may be null; productsCount and newProductsCount fall back to 0
 * when their keys are absent from the JSON.
 */
@j_2(generateAdapter = true)
data class GetCartResponse(
    @f_2(name = "id")
    val id: String,

    @f_2(name = "city_id")
    val cityId: String?,

    @f_2(name = "service_point_id")
    val servicePointId: String?,

    @f_2(name = "product_count")
    val productsCount: Long = 0,

    @f_2(name = "new_products_count")
    val newProductsCount: Long = 0,

    @f_2(name = "products")
    val products: List<Product>?,

    @f_2(name = "promotions")
    val promotions: List<Promotion>?,

    @f_2(name = "marketing_units")
    val marketingUnits: MarketingUnitsAsString?,

    @f_2(name = "updated_at")
    val updatedAt: Date?,

    @f_2(name = "created_at")
    val createdAt: Date?,
)
