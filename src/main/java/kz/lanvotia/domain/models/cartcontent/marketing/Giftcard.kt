/*
 * Carries a gift card's code, bonus, expiry and operation id, its order and total discounts with
 * USD counterparts, a list of Cascade entries and a list of ProductCC items. All of these are
 * nullable, and the class is Java-serializable.
 */
package kz.lanvotia.domain.models.cartcontent.marketing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.ProductCC
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Giftcard(
    @Json(name = "bonus")
    val bonus: String?,
    @Json(name = "cascade")
    val cascade: List<Cascade>?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "expires")
    val expires: String?,
    @Json(name = "operation_id")
    val operationId: String?,
    @Json(name = "order_discount")
    val orderDiscount: String?,
    @Json(name = "order_discount_usd")
    val orderDiscountUsd: String?,
    @Json(name = "products")
    val products: List<ProductCC>?,
    @Json(name = "total_discount")
    val totalDiscount: String?,
    @Json(name = "total_discount_usd")
    val totalDiscountUsd: String?
) : Serializable
