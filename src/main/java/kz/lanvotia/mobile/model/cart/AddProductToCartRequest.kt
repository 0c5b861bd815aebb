/*
 * Request body for adding a product, with an optional city id, id, product data and related
 * products, all defaulting to null.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.ProductCC

@JsonClass(generateAdapter = true)
class AddProductToCartRequest(
    val cityId: String? = null,
    val id: String? = null,
    val productWithRelatedEntities: ProductWithRelatedEntities? = null,
    val product: ProductCC? = null,
    val relatedProducts: List<ProductWithRelatedEntities.RelatedProduct>? = null
)
