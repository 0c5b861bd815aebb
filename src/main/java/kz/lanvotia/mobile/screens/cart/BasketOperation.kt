package kz.lanvotia.mobile.screens.cart

/** How a cart line's quantity changes: one more, or one less. */
enum class BasketOperation {
    INCREMENT,
    DECREMENT,
}
