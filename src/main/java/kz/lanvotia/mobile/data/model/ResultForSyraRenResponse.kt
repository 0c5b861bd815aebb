/*
 * Holds the nested result of a promotion: optional bonus, cart and product parts, each defaulting
 * to null.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResultForSyraRenResponse(
    @Json(name = "bonus_result") val bonusForSyraRenResponse: BonusForSyraRenResponse? = null,
    @Json(name = "cart_result")val cartResult: CartResultForSyraRenResponse? = null,
    @Json(name = "product_result") val productResult: ProductResultForSyraRenResponse? = null
)
