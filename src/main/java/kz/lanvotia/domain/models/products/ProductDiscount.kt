/*
 * Holds a product's discount as optional string amounts and an optional integer percent, mapped to
 * snake_case JSON keys.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class ProductDiscount(
    @Json(name = "discount")
    val discount: String?,
    @Json(name = "discount_percent")
    val discountPercent: Int?,
    @Json(name = "discount_usd")
    val discountUsd: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
