/*
 * Gathers an optional discount, its USD amount, a product list and bonus figures; every property
 * defaults to null, so Result() is a valid empty instance.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class Result(
    @Json(name = "product_discount")
    val productDiscount: ProductDiscount? = null,
    @Json(name = "product_discount_amount_usd")
    val productDiscountAmountUsd: String? = null,
    @Json(name = "products")
    val products: List<ProductCC>? = null,
    @Json(name = "total_bonus_amount")
    val totalBonusAmount: String? = null,
    @Json(name = "bonus_amount")
    val bonusAmount: Int? = null,
) : Serializable {
    companion object {
        /**
         * Fixed so that Java-serialized copies stay readable.
         */
        private const val serialVersionUID: Long = 1
    }
}
