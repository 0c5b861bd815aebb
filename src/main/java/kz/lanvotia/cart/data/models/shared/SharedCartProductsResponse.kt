/*
 * Response body listing the shared cart's products as ProductCC values under the JSON key
 * products.
 */
package kz.lanvotia.cart.data.models.shared

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.ProductCC

@JsonClass(generateAdapter = true)
class SharedCartProductsResponse(@Json(name = "products") val products: List<ProductCC>)
