package cart

/** The cart's holders name the app's cart manager under this name. */
typealias CartManager2 = cartmanager.CartManager
