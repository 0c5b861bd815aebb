package kz.lanvotia.superapp.data.models

import jq.f_2
import jq.j_2

/**
 * Only customerBonusCard has a default, so it alone may be absent from JSON.
 */
@j_2(generateAdapter = true)
class ConverterRequest(
    @f_2(name = "customer_phone")
    val customerPhone: String,
    @f_2(name = "bonus_sum")
    val bonusSum: Int,
    @f_2(name = "bonus_from")
    val bonusFrom: String,
    @f_2(name = "bonus_to")
    val bonusTo: String,
    @f_2(name = "customer_bonus_card")
    val customerBonusCard: String = "bonus_card"
)
