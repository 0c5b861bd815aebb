package kz.lanvotia.marketingunits.data.model

import jq.f_2
import jq.j_2

/**
 * All four fields are nullable, so any key may be missing.
 */
@j_2(generateAdapter = true)
class XProductResponse(
    @f_2(name = "brand") val brand: String?,
    @f_2(name = "category") val category: String?,
    @f_2(name = "limit") val limit: Int?,
    @f_2(name = "sku") val sku: String?,
)
