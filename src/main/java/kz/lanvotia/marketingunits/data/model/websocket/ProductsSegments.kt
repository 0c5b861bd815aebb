/*
 * minProductPrice is non-null, so its key min_product_price must be present in the JSON;
 * segmentsIds may be absent.
 */
package kz.lanvotia.marketingunits.data.model.websocket

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductsSegments(
    @Json(name = "min_product_price") val minProductPrice: Int,
    @Json(name = "segments_ids") val segmentsIds: String?
)
