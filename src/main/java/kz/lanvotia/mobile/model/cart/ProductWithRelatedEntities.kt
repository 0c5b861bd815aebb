/*
 * Declares the JSON shape of a cart product with its optional promotions and related products.
 * Each class is marked for its own Moshi adapter. A ChosenPromotion holds rules, and each Rule
 * lists chosen products by sku and type. Parameters with defaults may be absent from the JSON,
 * while those without defaults must be present.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.ProductCC

@JsonClass(generateAdapter = true)
class ProductWithRelatedEntities(

    val product: ProductCC,

    @Json(name = "promotions")
    val promotions: List<ChosenPromotion>? = null,

    val related_products: List<RelatedProduct>? = null

) {

    @JsonClass(generateAdapter = true)
    class ChosenPromotion(

        val id: String?,

        val rules: List<Rule>? = null,

        )

    @JsonClass(generateAdapter = true)
    class Rule(

        @Json(name = "chosen_products")
        val chosenProducts: List<ChosenProduct>?,

        val id: String,

        )

    /**
     * isAvailable is the only parameter with a default, so sku and type must appear in the JSON.
     */
    @JsonClass(generateAdapter = true)
    class ChosenProduct(

        @Json(name = "is_available")
        val isAvailable: Boolean? = null,

        val sku: String,

        val type: String,

    )

    @JsonClass(generateAdapter = true)
    class RelatedProduct (

        val sku: String,

        val type: String,

        val image: String? = null,

        val title: String? = null,

        val price: String? = null,

        val priceUsd: String? = null,

        val categories: List<String>? = null,

        val brand: String? = null

    )

}
