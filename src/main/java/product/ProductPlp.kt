package product

/** A service product as the service card shows it: its name, prices and cart state. */
data class ProductPlp(
    val name: String,
    val price: String,
    val oldPrice: String?,
    val isPreorder: Boolean,
    val isInCart: Boolean,
)
