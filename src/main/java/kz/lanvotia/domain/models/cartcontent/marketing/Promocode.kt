/*
 * Holds a promocode's fields as read from JSON. Every property is nullable and defaults to null,
 * so any key may be missing.
 */
package kz.lanvotia.domain.models.cartcontent.marketing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.ProductCC
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Promocode(
    @Json(name = "bonus")
    val bonus: String? = null,
    @Json(name = "cascade")
    val cascade: List<Cascade>? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "expires")
    val expires: String? = null,
    @Json(name = "operation_id")
    val operationId: String? = null,
    @Json(name = "order_discount")
    val orderDiscount: String? = null,
    @Json(name = "order_discount_usd")
    val orderDiscountUsd: String? = null,
    @Json(name = "products")
    val products: List<ProductCC>? = null,
    @Json(name = "total_discount")
    val totalDiscount: String? = null,
    @Json(name = "total_discount_usd")
    val totalDiscountUsd: String? = null,
) : Serializable
