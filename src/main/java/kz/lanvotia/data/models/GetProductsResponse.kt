/*
 * Carries one page of ProductCC items with three required integers: page, limit and total.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.ProductCC

@JsonClass(generateAdapter = true)
class GetProductsResponse(
    val page: Int,
    val limit: Int,
    val total: Int,
    val payload: List<ProductCC>,
)
