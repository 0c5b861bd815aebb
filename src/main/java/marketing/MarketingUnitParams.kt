package marketing

import kz.lanvotia.marketingunits.domain.model.marketing.MarketingUnitEntity

/** A promo code or gift card to put into the cart: its code, the lock's operation id and its kind. */
data class MarketingUnitParams(
    val code: String,
    val operationId: String,
    val type: MarketingUnitEntity.Type,
)
