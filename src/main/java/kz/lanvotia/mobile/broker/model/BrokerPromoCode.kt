/*
 * Enum constants pair a promo code string with a bank code string.
 */
package kz.lanvotia.mobile.broker.model

enum class BrokerPromoCode(val promoCode: String, val code: String) {
    HOME_CREDIT("HCBPROMO", "home_credit_bank"),
    EURASIAN("EUPROMO", "eurasian_bank")
}
