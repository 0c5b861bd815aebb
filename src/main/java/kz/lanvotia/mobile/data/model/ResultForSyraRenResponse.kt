package kz.lanvotia.mobile.data.model

import jq.f_2
import jq.j_2

/**
 * All three parts are optional and default to null.
 */
@j_2(generateAdapter = true)
class ResultForSyraRenResponse(
    @f_2(name = "bonus_result") val bonusForSyraRenResponse: BonusForSyraRenResponse? = null,
    @f_2(name = "cart_result")val cartResult: CartResultForSyraRenResponse? = null,
    @f_2(name = "product_result") val productResult: ProductResultForSyraRenResponse? = null
)
