/*
 * Model for a recommendation block of ProductCC items, whose reesBlockId has no @Json name and
 * stays mutable after construction.
 */
package kz.lanvotia.mobile.model.recommendationREES46

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.ProductCC

@JsonClass(generateAdapter = true)
class RecommendResultV2(
    @Json(name = "recommends") val recommends: List<ProductCC>?,
    @Json(name = "id") val id: Int?,
    var reesBlockId: String?,
    @Json(name = "title") val title: String?,
)
