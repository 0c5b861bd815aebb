/*
 * Wraps a required, non-null list of ProductInfo items under the sku_list key.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetAvailableLoanProgramsRequest(
    @Json(name = "sku_list") val skuList: List<ProductInfo>
)
