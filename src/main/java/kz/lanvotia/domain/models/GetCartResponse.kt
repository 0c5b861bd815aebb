/*
 * Describes a cart read from JSON: its id, location ids, product counts, products, promotions,
 * marketing units and timestamps, each bound to a snake_case key.
 */
package kz.lanvotia.domain.models

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.cartcontent.MarketingUnitsAsString

/**
 * Only id must be present and non-null; the two counts default to 0 when their keys are absent,
 * and the rest are nullable.
 */
@JsonClass(generateAdapter = true)
data class GetCartResponse(
    @Json(name = "id")
    val id: String,

    @Json(name = "city_id")
    val cityId: String?,

    @Json(name = "service_point_id")
    val servicePointId: String?,

    @Json(name = "product_count")
    val productsCount: Long = 0,

    @Json(name = "new_products_count")
    val newProductsCount: Long = 0,

    @Json(name = "products")
    val products: List<Product>?,

    @Json(name = "promotions")
    val promotions: List<Promotion>?,

    @Json(name = "marketing_units")
    val marketingUnits: MarketingUnitsAsString?,

    @Json(name = "updated_at")
    val updatedAt: Date?,

    @Json(name = "created_at")
    val createdAt: Date?,
)
