package kz.lanvotia.checkoutv2.ui.onepage

/**
 * The parts of the one-page checkout that the page can scroll to: each block reports its offset
 * in the scrolling column under its part (setBlockPosition), and the view model asks for a part
 * when its check fails (the address, the delivery date, the receiver, the payment method).
 */
enum class CheckoutScrollParts {
    SHIPPING_ADDRESS,
    SHIPPING_DATE,
    RECEIVERS,
    PAYMENT_METHODS,
}
