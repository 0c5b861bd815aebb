package kz.lanvotia.marketingunits.data.model

import jq.f_2
import jq.j_2

/**
 * orderId is non-null, so its adapter rejects a missing or null "order_id".
 */
@j_2(generateAdapter = true)
data class RegisterPromotionRequest(
    @f_2(name = "order_id")
    val orderId: String,
)
