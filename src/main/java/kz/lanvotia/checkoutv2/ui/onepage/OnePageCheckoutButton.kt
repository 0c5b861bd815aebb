package kz.lanvotia.checkoutv2.ui.onepage

/**
 * The one-page checkout footer's button: place the order, sign in first (get the SMS code), or none.
 */
enum class OnePageCheckoutButton {
    CHECKOUT,
    AUTH,
    NO_BUTTON,
}
