package kz.lanvotia.marketingunits.data.model

import jq.f_2
import jq.j_2

/**
 * Every field is nullable, so a missing or null key gives null rather than an error.
 */
@j_2(generateAdapter = true)
class ProductResponse(
    @f_2(name = "discount") val discountResponse: DiscountResponse?,
    @f_2(name = "multiple") val multiple: Boolean?,
    @f_2(name = "products") val products: List<XProductResponse>?,
)
