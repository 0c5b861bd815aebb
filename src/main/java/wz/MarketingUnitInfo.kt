package wz

import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitType

/** The promo code or gift card applied to the cart at checkout: its code, its discount, which kind. */
data class MarketingUnitInfo(
    val code: String,
    val discount: Int,
    val type: MarketingUnitType,
)
