package kz.lanvotia.marketingunits.domain.model.marketing

/** A marketing unit of the cart (a promo code or a gift card), by its kind. */
class MarketingUnitEntity {
    enum class Type { GIFT_CARD, PROMO_CODE, UNKNOWN }
}
