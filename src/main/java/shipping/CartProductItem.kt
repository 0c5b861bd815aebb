package shipping

/** The checkout's delivery groups name the cart line (sku and quantity) under this package. */
typealias CartProductItem = app.shipping.CartProductItem
