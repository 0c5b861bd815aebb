package kz.lanvotia.domain.models

import jq.f_2
import jq.j_2

/**
 * Neither property has a default, so its adapter needs no mask or reflective constructor.
 */
@j_2(generateAdapter = true)
class UpdateCartResponse(
    @f_2(name = "cart_id") val cartId: String?,
    val status: String?
)
