package kz.lanvotia.domain.models.product

import moshi.Json
import moshi.JsonClass

/**
 * Moshi generates ProductToCartRequestBatchJsonAdapter from this annotation.
 */
@JsonClass(generateAdapter = true)
class ProductToCartRequestBatch(
    @Json(name = "products") val products: List<AddProductToCartRequest.ProductRequest>
)
