package kz.lanvotia.checkoutv2.ui.onepage

/**
 * How far the user has come on the one-page checkout: signed in, a returning customer (the
 * signed-in step doesn't replace it), a delivery type chosen.
 */
enum class CheckoutStep {
    AUTHORIZED,
    NOT_FIRST_TIME_CUSTOMER,
    DELIVERY_TYPE_CHOSEN,
}
