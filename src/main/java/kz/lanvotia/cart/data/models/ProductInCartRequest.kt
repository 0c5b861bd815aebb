/*
 * Declares the request body for adding a product to the cart: a main product plus optional related
 * products. Each is mapped to snake_case JSON keys through Moshi codegen adapters.
 */
package kz.lanvotia.cart.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.TradeInInfo

@JsonClass(generateAdapter = true)
class ProductInCartRequest(
    @Json(name = "product") val product: MainProductRequest?,
    @Json(name = "related_products") val relatedProducts: List<RelatedProductRequest>?
) {
    /**
     * Only tradeIn and tradeinInfo have defaults, so its adapter tracks just those two in a mask.
     */
    @JsonClass(generateAdapter = true)
    class MainProductRequest(
        @Json(name = "id") val id: String?,
        @Json(name = "sku") val sku: String?,
        @Json(name = "is_active") val isActive: Boolean?,
        @Json(name ="quantity") val quantity: Int?,
        @Json(name ="tradein") val tradeIn: Boolean? = null,
        @Json(name ="tradein_info") val tradeinInfo:  TradeInInfo? = null,
    )

    @JsonClass(generateAdapter = true)
    class RelatedProductRequest(
        @Json(name = "sku") val sku: String?,
        @Json(name ="type") val type: String?,
    )
}
