/*
 * Lists the kinds of marketing unit, each paired with a string code.
 */
package kz.lanvotia.marketingunits.domain.model.marketing

enum class MarketingUnitType(val code: String) {
    GIFT_CARD("gift_card"),
    PROMO_CODE("promo_code")
}
