package kz.lanvotia.mobile.technoinstallments.data.models

import jq.f_2
import jq.j_2

/**
 * Price and quantity are whole numbers, so a JSON value with a fractional part cannot be read into
 * them.
 */
@j_2(generateAdapter = true)
class SyraRenGood(
    @f_2(name = "code") val code: String?,
    @f_2(name = "image") val image: String?,
    @f_2(name = "name") val name: String?,
    @f_2(name = "price") val price: Int?,
    @f_2(name = "quantity") val quantity: Int?,
)
