package kz.lanvotia.subscription.compose

/**
 * What a subscription waits for: a lower price, or the product back in stock.
 */
enum class SubscriptionType {
    PRICE_FALL,
    PRODUCT_AVAILABILITY,
}
