/*
 * Holds a list of product requests, written under the JSON key "products".
 */
package kz.lanvotia.domain.models.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductToCartRequestBatch(
    @Json(name = "products") val products: List<AddProductToCartRequest.ProductRequest>
)
