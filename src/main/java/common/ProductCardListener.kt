package common

import products.ProductPLP

/** What the large Airba card reports: a tap on it, the cart's add and remove, and its heart. */
interface ProductCardListener {
    fun onProductClick(product: ProductPLP)
    fun onAddToCart(product: ProductPLP)
    fun onRemoveFromCart(product: ProductPLP)
    fun onLikeClick(product: ProductPLP)
}
